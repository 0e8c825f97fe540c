// Stand-in for DToast (com.dovar:dtoast, not served): a toast drawn in the activity's own window
// (added to its decor view, removed after the duration).
package com.dovar.dtoast.inner;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import java.util.Map;
import java.util.WeakHashMap;

public class ActivityToast extends SystemToast {
    private static final Map<View, Activity> SHOWN = new WeakHashMap<>();

    public ActivityToast(Context context) {
        super(context);
    }

    @Override
    protected void show(int duration) {
        if (!(context instanceof Activity) || view == null) return;
        final ViewGroup decor = (ViewGroup) ((Activity) context).getWindow().getDecorView();
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, gravity != -1 ? gravity : Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.leftMargin = xOffset;
        lp.topMargin = yOffset;
        lp.bottomMargin = yOffset;
        SHOWN.put(view, (Activity) context);
        decor.addView(view, lp);
        final View shown = view;
        decor.postDelayed(() -> decor.removeView(shown), duration == 1 ? 3500 : 2000);
    }

    static void cancel(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (View v : new java.util.ArrayList<>(SHOWN.keySet())) {
            if (SHOWN.get(v) == activity) {
                decor.removeView(v);
                SHOWN.remove(v);
            }
        }
    }
}
