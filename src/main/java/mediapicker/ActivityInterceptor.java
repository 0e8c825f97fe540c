/*
 * Hook that returns a boolean for an activity, a type code, a limit message and a selection
 * listener, any of which may be null.
 */
package mediapicker;

import android.app.Activity;

import app.annotation.LimitMessage;
import app.selection.SelectionListener;

import org.jetbrains.annotations.Nullable;

/**
 * app 是否启动拦截器
 */
public interface ActivityInterceptor {
    boolean intercept(@Nullable Activity context, int type, @Nullable LimitMessage limitMessage, @Nullable SelectionListener listener);
}
