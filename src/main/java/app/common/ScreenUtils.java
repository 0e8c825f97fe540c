/*
 * Static screen and input helpers built on Android display, resource and input-method services.
 * Unit conversion and the no-argument size methods read the shared context from ContextHolder, so
 * that holder must already hold a context. The other methods take a Context or Activity, and most
 * of them return 0 or false on null instead of throwing. The keyboard methods act only on the view
 * that currently has focus.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class ScreenUtils {


    /**
     * 获取view在屏幕上的纵坐标
     *
     * @return 返回view距离屏幕顶部的高度
     */
    public static int getViewYOnScreen(View view) {
        // A null view yields 0, which cannot be told apart from a view at the very top of the
        // screen.
        if (view == null) {
            return 0;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1];
    }

    /**
     * Adding 0.5 before the int cast rounds non-negative results to the nearest pixel, e.g. 10 dp
     * at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * ContextHolder.getInstance().getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Rounds the same way, e.g. 28 px at density 2.75 gives 10.18 + 0.5, which truncates to 10.
     */
    public static int pxToDp(float px) {
        return (int) (px / ContextHolder.getInstance().getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        if (context == null) {
            return statusHeight;
        }
        Resources resources = context.getResources();
        // Looks up the framework dimension by name; an id of 0 means it was not found, and the
        // height stays 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusHeight;
    }

    /**
     * 获取屏幕高度
     */
    public static int getScreenHeight() {
        // getMetrics reports the app-usable display size, which can leave out system bars;
        // getRealScreenHeight uses getRealMetrics for the full display.
        WindowManager wm = (WindowManager) ContextHolder.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    /**
     * 获取屏幕真实高度
     */
    public static int getRealScreenHeight(Context context) {
        // Unlike the other Context-taking helpers, this one does not check the context for null
        // before using it.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (windowManager != null) {
            windowManager.getDefaultDisplay().getRealMetrics(displayMetrics);
            return displayMetrics.heightPixels;
        }
        return 0;
    }

    /**
     * 获取手机屏幕宽度
     */
    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) ContextHolder.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 隐藏键盘
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // The window token comes from the focused view, so with nothing focused the keyboard is
        // left as it is.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 显示键盘
     */
    public static void showKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        // Compares only the state bits of the window's declared softInputMode. When the window
        // asks for a visible keyboard, the method returns without calling the input method.
        if ((activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE) == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
            // 显示
            return;
        }
        if (activity.getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // showSoftInput only shows, so a keyboard that is already open stays open.
            inputMethodManager.showSoftInput(activity.getCurrentFocus(), 0);
        }
    }

    /**
     * 是否有虚拟导航栏
     * true 表示有， false表示没有
     */
    public static boolean hasSoftNavigationBar() {
        // Treats the device as having an on-screen bar unless it reports both hardware back and
        // home keys.
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        boolean hasHomeKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_HOME);
        if (hasBackKey && hasHomeKey) {
            return false;
        } else {
            return true;
        }
    }

    public static int getNavigationBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        // The height is 0 both when no soft bar is assumed and when the framework dimension is
        // missing.
        if (hasSoftNavigationBar()) {
            int navigationBarHeight = 0;
            Resources rs = activity.getResources();
            int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
            if (id > 0) {
                navigationBarHeight = rs.getDimensionPixelSize(id);
            }
            return navigationBarHeight;
        } else {
            return 0;
        }
    }

    public static boolean isSoftInputStateVisible(Activity activity) {
        if (activity == null) {
            return false;
        }
        // Reads the window's requested input mode, not whether a keyboard is actually on screen.
        return (activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE) == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE;
    }
}
