/*
 * Presenter lifecycle hooks that take an untyped saved state, plus a call to close its view.
 */
package com.beltavik.interfaces.base;

public interface IBasePresenter {
    void onCreate(Object savedInstanceState);

    void onDestroy(Object savedInstanceState);

    void closeView();
}
