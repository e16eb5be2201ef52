/*
 * Serializable result holder with an int result code and an int message, built through a factory
 * that sets only the result.
 */
package com.beltavik.interfaces.beans;

import com.beltavik.interfaces.beans.base.BaseBean;

public class SimpleResultBean extends BaseBean {
    /**
     * Leaves message at its default 0, so newInstance(1) yields result 1 and message 0.
     */
    public static SimpleResultBean newInstance(int result) {
        SimpleResultBean simpleResultBean = new SimpleResultBean();
        simpleResultBean.setResult(result);
        return simpleResultBean;
    }

    private int message;
    private int result = 0;

    public int getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }

}
