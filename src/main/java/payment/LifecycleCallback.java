package payment;

/**
 * This interface provides listener uesd for getting lifecycle methods.
 */
public interface LifecycleCallback {

    /**
     * Two hooks, one for the start of the operation and one for its finish.
     */
    public void onStart();

    public void onFinish();
}
