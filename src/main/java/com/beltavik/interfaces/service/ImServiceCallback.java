/*
 * Generic one-method callback that hands a value of type T to the listener.
 */
package com.beltavik.interfaces.service;

public interface ImServiceCallback<T> {

    void onCallback(T data);

}
