package com.beltavik.interfaces.base;

/**
 * The int tells which button or item was clicked, so one listener can serve several.
 */
public interface IOnClickListener {
    /**
     * 点击事件
     *
     * @param which
     */
    void onClick(int which);

}
