/*
 * Holds integer identifiers for XML resources as static final constants, kept in one class that
 * only groups them.
 */
package com.faceunity.ui;

public final class R$xml {
    /**
     * The private constructor stops instances, so the class serves only as a namespace.
     */
    private R$xml() {}

    public static final int standalone_badge = 2132082693;

    public static final int standalone_badge_gravity_bottom_end = 2132082694;

    public static final int standalone_badge_gravity_bottom_start = 2132082695;

    public static final int standalone_badge_gravity_top_start = 2132082696;

    public static final int standalone_badge_offset = 2132082697;

    public static final int util_code_provider_paths = 2132082698;
}
