// Stand-in for the MSA OAID SDK (com.bun.miitmdid), not served by any registry: a plain stand-in that lets the code run. It reports that the device does not support OAID.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/** Reads the OAID; here the device never supports it. */
public final class MdidSdkHelper {
    /** Returned by {@link #InitSdk}: the device does not support OAID. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private MdidSdkHelper() {
    }

    /** Tells {@code listener} (at once) that OAID is not supported; returns {@link #INIT_ERROR_DEVICE_NOSUPPORT}. */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, new IdSupplier() {
                @Override
                public boolean isSupported() {
                    return false;
                }

                @Override
                public String getOAID() {
                    return "";
                }
            });
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
