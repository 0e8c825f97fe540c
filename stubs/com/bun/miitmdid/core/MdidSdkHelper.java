// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served): a device-id service; this host has none.
package com.bun.miitmdid.core;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {
    /** The SDK's code for a device that offers no ids. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(android.content.Context context, boolean logEnable, IIdentifierListener listener) {
        listener.OnSupport(false, null);
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
