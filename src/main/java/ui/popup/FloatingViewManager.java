/*
 * Attaches to an application, then shows floating views or timed messages, dismisses them, and
 * creates a host.
 */
package ui.popup;

import android.app.Application;

public interface FloatingViewManager {
    void attach(Application app);

    void show(FloatingView<?> view);

    void showMessage(CharSequence message, long duration);

    void dismiss();

    ItemTypeContent createHost(Application application);
}
