/*
 * Holds the single plurals resource ID, 0x7F100000, as a constant.
 */
package com.faceunity.ui;

public final class R$plurals {
    public static final int mtrl_badge_content_description = 2131755008;

    private R$plurals() {
    }
}
