/*
 * Runnable whose run calls BaseJsInteraction.doNothing and nothing else.
 */
package app.web;

public final class NoOpRunnable implements Runnable {
    public NoOpRunnable() {}

    @Override // java.lang.Runnable
    public final void run() {
        BaseJsInteraction.doNothing();
    }

    public NoOpRunnable(int i) {}
}
