// Stand-in for the MSA OAID SDK (com.bun.miitmdid, not served): nothing to load.
package com.bun.miitmdid.core;

public class JLibrary {
    public static void InitEntry(android.content.Context context) {
    }
}
