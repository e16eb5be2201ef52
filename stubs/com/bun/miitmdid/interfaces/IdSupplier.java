// Stand-in for the MSA OAID SDK (com.bun.miitmdid), not served by any registry: a plain stand-in that lets the code run. It reports that the device does not support OAID.
package com.bun.miitmdid.interfaces;

/** The device identifiers, when supported. */
public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
