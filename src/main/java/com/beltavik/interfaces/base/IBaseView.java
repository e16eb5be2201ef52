package com.beltavik.interfaces.base;

/**
 * Shared display contract for activities and fragments; the overloads differ only in which buttons
 * get a callback.
 */
public interface IBaseView {
    /**
     * 显示普通信息
     *
     * @param message
     */
    void showMessage(String message);

    /**
     * 显示信息
     * @param message
     * @param onClickConfirm
     */
    void showMessage(String message, IOnClickListener onClickConfirm);

    /**
     * 显示信息
     * @param message
     * @param onClickConfirm
     * @param onClickCancel
     */
    void showMessage(String message, IOnClickListener onClickConfirm, IOnClickListener onClickCancel);

    /**
     * 显示Toast
     *
     * @param message
     */
    void showToast(String message);

    /**
     * 显示Toast
     *
     * @param message
     */
    void showToastLong(String message);

    /**
     * 进度加载的方法
     *
     * @param total
     * @param index
     */
    void showProgressLoading(int total, int index);

    void startLoading();

    void startLoading(String message);

    /**
     * The timeout is a long, so callers pass a duration in a unit agreed with the implementation.
     */
    void startLoading(String message, long timeout);

    /**
     * Pairs with every startLoading overload.
     */
    void stopLoading();
}
