/*
 * Startup task base whose isMainThreadOnly always returns true.
 */
package app.startup;

public abstract class BackgroundTask extends AbstractTask {
    @Override
    public boolean isMainThreadOnly() {
        return true;
    }
}
