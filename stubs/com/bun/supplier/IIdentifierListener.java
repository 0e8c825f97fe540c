// Stand-in for the MSA OAID SDK (com.bun.supplier, not served): callback for device ids.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupported, IdSupplier supplier);
}
