package com.beltavik.interfaces.beans.base;

/**
 * Envelope of every REST reply: a status code, a message and the payload in data. Code 0 means
 * success and -2 an invalid token (see BaseObserver). Written in Java so Kotlin callers see data
 * as a platform type: both {@code t.data.x} and {@code t.data?.x} compile, and so do the explicit
 * {@code getData()}, {@code getMessage()} and {@code isSuccess()} calls some callers make.
 */
public class ResponseBean<T> {

    /**
     * An int, so never null: a reply that leaves it unset reads 0, which isSuccess takes as
     * success.
     */
    private int code;

    private String message;

    /**
     * Unset, this is null even when code is 0.
     */
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    /**
     * True when code is 0.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "ResponseBean{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
