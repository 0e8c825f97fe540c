// Stand-in for the vivo union SDK (com.vivo.unionsdk, not served): its start-up hook; nothing to start here.
package com.vivo.unionsdk;

public class Wave {
    public static void init() {
    }
}
