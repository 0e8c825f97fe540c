package app.web;

public final class RefreshRunnable implements Runnable {
    public RefreshRunnable() {}

    @Override // java.lang.Runnable
    public final void run() {
        BaseJsInteraction.doNothing();
    }

    /**
     * The int argument is ignored; this matches the no-arg constructor.
     */
    public RefreshRunnable(int i) {}
}
