// Stand-in for the MSA OAID SDK (com.bun.miitmdid), not served by any registry: a plain stand-in that lets the code run. It reports that the device does not support OAID.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
