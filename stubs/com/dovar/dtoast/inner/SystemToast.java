// Stand-in for DToast (com.dovar:dtoast, not served): a toast shown through android.widget.Toast.
package com.dovar.dtoast.inner;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class SystemToast implements IToast {
    protected final Context context;
    protected View view;
    protected int gravity = -1, xOffset, yOffset;

    public SystemToast(Context context) {
        this.context = context;
    }

    /** Whether a system toast can be shown although notifications are off; this host cannot hook that. */
    public static boolean isValid4HookINotificationManager() {
        return false;
    }

    @Override
    public IToast setView(View view) {
        this.view = view;
        return this;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public IToast setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    @Override
    public void show() {
        show(Toast.LENGTH_SHORT);
    }

    @Override
    public void showLong() {
        show(Toast.LENGTH_LONG);
    }

    protected void show(int duration) {
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(duration);
        if (gravity != -1) toast.setGravity(gravity, xOffset, yOffset);
        toast.show();
    }
}
