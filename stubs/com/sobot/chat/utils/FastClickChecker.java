// Stand-in for the Sobot customer-service SDK (com.sobot.chat, not served): drops a second tap on a view within 800 ms.
package com.sobot.chat.utils;

import android.os.SystemClock;
import android.view.View;

public class FastClickChecker {
    private static final long INTERVAL = 800;
    private View view;
    private long lastClick;

    public void setView(View view) {
        this.view = view;
    }

    public boolean isFastClick(View clicked) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = clicked == view && now - lastClick < INTERVAL;
        lastClick = now;
        return fast;
    }
}
