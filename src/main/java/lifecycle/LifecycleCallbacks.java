/*
 * Callback contract with four hooks: create, pause, resume and destroy.
 */
package lifecycle;

public interface LifecycleCallbacks {

    void onCreate();

    void onPause();

    void onResume();

    void onDestroy();

}
