/*
 * Classifies the device screen through the application context held by AppContextHolder: isTablet
 * by physical diagonal size, isLargeScreen by the configuration's screen size class.
 */
package util.screen;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import app.util7.AppContextHolder;

public final class ScreenUtils {

    public static final ScreenUtils INSTANCE = new ScreenUtils();

    public ScreenUtils(){

    }

    public final boolean isTablet(){
        Context context = AppContextHolder.INSTANCE.getApplication();
        WindowManager windowManager = (WindowManager) (context != null
                ? context.getSystemService(Context.WINDOW_SERVICE) : null);
        Display display =  null == windowManager ? null : windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if(null != display)
            display.getMetrics(displayMetrics);

        // The diagonal in inches comes from pixels divided by dpi; e.g. 1200 by 1920 at 240 dpi
        // gives 5 and 8, about 9.4 inches, which counts as a tablet. Without a display the metrics
        // stay zero, 0/0 gives NaN, and the test returns false.
        double x = Math.pow((double) displayMetrics.widthPixels / displayMetrics.xdpi,2);
        double y = Math.pow((double) displayMetrics.heightPixels / displayMetrics.ydpi,2);
//屏幕尺寸
        double screenInches = Math.sqrt(x +y);
        if (screenInches >= 7.0) {
            return true;
        }
        return false;
    }

    public final boolean isLargeScreen() {
        Context context = AppContextHolder.INSTANCE.getApplication();
        int screenLayout = context != null && context.getResources() != null && context.getResources().getConfiguration() != null ?   context.getResources().getConfiguration().screenLayout : 0;
        // Sizes large and xlarge pass. With no context the layout is 0, the undefined size, so the
        // method returns false.
        return (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
