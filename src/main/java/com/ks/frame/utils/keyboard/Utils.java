/*
 * Static keyboard helpers: force a toggle of the soft input, hide it from a view's window while
 * checking the reported result, and read the default display height.
 */
package com.ks.frame.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class Utils {

    public static void toggleKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void hideCurrentKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // A new View is not attached to any window, so its window token is null.
        if (view == null) view = new View(activity);
        hideKeyboard(view, activity);
    }

    public static void hideKeyboard(View view, Activity activity) {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager == null) return;

        ResultReceiver receiver = new ResultReceiver(new Handler()) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                // These codes mean the keyboard is still shown after the hide request, so a forced
                // toggle is tried instead.
                if (resultCode == InputMethodManager.RESULT_UNCHANGED_SHOWN || resultCode == InputMethodManager.RESULT_SHOWN) {
                    Utils.toggleKeyboard(activity);
                }
            }
        };

        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0, receiver);
    }

    public static int getScreenHeight(Activity activity) {
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        // -1 signals that there is no WindowManager. A caller subtracting a keyboard height from
        // it gets a negative value.
        if (windowManager == null)
            return -1;

        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);

        return point.y;
    }
}
