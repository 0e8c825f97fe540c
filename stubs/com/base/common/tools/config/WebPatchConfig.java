// Stand-in for the com.base web-patch settings (origin unknown, not served): the last patch answer and
// whether the web-page patch service runs.
package com.base.common.tools.config;

import android.content.Context;

public class WebPatchConfig {
    /** The server's last patch-check answer. */
    public static Object systemBean;

    public static boolean isEnabled(Context context) {
        return true;
    }
}
