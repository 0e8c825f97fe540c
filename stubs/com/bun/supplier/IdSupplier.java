// Stand-in for the MSA OAID SDK (com.bun.supplier, not served): supplier of device ids.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    String getAAID();
}
