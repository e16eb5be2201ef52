/*
 * Two-value enum, Diamond and More, with an explicit empty constructor.
 */
package com.beltavik.interfaces.beans.laixin;

public enum DiamondItem {
    Diamond, More;

    DiamondItem() {
    }
}
