// Stand-in for Toaster (com.hjq.toast.Toaster of com.github.getActivity:Toaster, not on Maven Central; the code imported it as toaster.Toaster): shows its text through android.widget.Toast.
package com.hjq.toast;

import android.app.Application;
import android.widget.Toast;

public final class Toaster {
    private static Application application;
    private static Toast current;
    private static int gravity = -1, xOffset, yOffset;

    private Toaster() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static void setGravity(int g, int x, int y) {
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void show(CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("Toaster has not been initialized");
        }
        cancel();
        // Always the short duration here, unlike the real Toaster, which picks the long duration
        // for longer text.
        current = Toast.makeText(application, text, Toast.LENGTH_SHORT);
        if (gravity != -1) {
            current.setGravity(gravity, xOffset, yOffset);
        }
        current.show();
    }

    public static void cancel() {
        if (current != null) {
            current.cancel();
            current = null;
        }
    }
}
