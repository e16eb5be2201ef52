/*
 * Single-result listener passed to ICheckService.getConsumptionFirst; onResult gets whether the
 * check succeeded.
 */
package com.beltavik.interfaces.service;

public interface OnGetConsumptionListener {

    void onResult(boolean success);

}
