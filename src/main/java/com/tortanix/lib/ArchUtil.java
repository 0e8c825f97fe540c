/*
 * Reports the device's first listed supported ABI, or an empty string if none.
 */
package com.tortanix.lib;

import android.os.Build;

/**
 * 设备 CPU 架构.
 */
public class ArchUtil {

    public static String getArchType() {
        String[] abis = Build.SUPPORTED_ABIS;
        return abis != null && abis.length > 0 ? abis[0] : "";
    }
}
