// Stand-in for DToast (com.dovar:dtoast, not served): the toast used when notifications are off;
// here it shows like a system toast, and an activity's pending toasts end with the activity.
package com.dovar.dtoast.inner;

import android.app.Activity;
import android.content.Context;

public class DovaToast extends SystemToast {
    public DovaToast(Context context) {
        super(context);
    }

    /** True where a window toast is a poor choice, so an activity-bound toast is used instead. */
    public static boolean isBadChoice() {
        return true;
    }

    /** Ends the toasts that the given activity shows. */
    public static void cancelActivityToast(Activity activity) {
        ActivityToast.cancel(activity);
    }
}
