/*
 * A popup callback with one hang-up method that takes no arguments; it has no IBaseView parent.
 */
package com.beltavik.interfaces.view;

public interface ICountDownPopup {
    void onHangUp();
}
