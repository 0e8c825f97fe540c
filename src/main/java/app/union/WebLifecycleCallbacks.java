/*
 * Activity lifecycle listener that keeps WebManager's current activity and its initialized flag up
 * to date. Only onActivityResumed sets the flag, and only for activities ActivityFilter allows;
 * every other event clears it. The flag is therefore true only between an allowed activity's
 * resume and its next lifecycle event.
 */
package app.union;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import config.ActivityFilter;

public class WebLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final WebManager manager;

    public WebLifecycleCallbacks(WebManager webManager) {
        this.manager = webManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        this.manager.initialized = false;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        WebManager webManager = this.manager;
        webManager.initialized = false;
        // The activity reference is cleared only when the destroyed activity is the tracked one.
        // The callback for its class name is removed either way, which also drops it for any other
        // live instance of the same class.
        if (webManager.activity == activity) {
            this.manager.activity = null;
        }
        if (this.manager.callbacks != null) {
            this.manager.callbacks.remove(activity.getClass().getCanonicalName());
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.manager.initialized = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (ActivityFilter.isAllowed(activity.getClass().getCanonicalName())) {
            this.manager.activity = activity;
            this.manager.initialized = true;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        this.manager.initialized = false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        this.manager.initialized = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.manager.initialized = false;
    }
}
