/*
 * Counts down from durationMillis in whole seconds, using TimerBase's main-thread handler. It
 * sends mm:ss text to the listener at start and after each one-second run. It ends by calling
 * stop() itself once the count reaches zero or running has been cleared, reporting the end through
 * onRunningChanged(false) rather than onFinished.
 */
package app.timer;

import java.util.concurrent.TimeUnit;

public class CountdownTimer extends TimerBase implements Runnable {

    public int durationMillis;

    public CountdownTimer(TimerListener listener, int durationMillis) {
        super(listener);

        this.durationMillis = durationMillis;
    }

    @Override
    public void start() {
        running = true;

        // Integer division truncates, so 90500 ms gives 90 seconds, while the first tick formats
        // the full value as "01:30".
        seconds = durationMillis / 1000;

        if (listener != null) {
            listener.onTick(String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(durationMillis),
                    TimeUnit.MILLISECONDS.toSeconds(durationMillis) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMillis))
            ));

            listener.onRunningChanged(true);
        }

        handler.postDelayed(this, 1000);
    }


    @Override
    public boolean stop() {
        // Pending callbacks are removed here, so no queued run fires after stopping.
        // This method always returns false.
        if (listener != null) {
            listener.onRunningChanged(false);
        }
        running = false;
        handler.removeCallbacks(this);
        return false;
    }

    @Override
    public void run() {
        seconds--;

        // Seconds are turned back into milliseconds so the same mm:ss formatting applies; 89 gives
        // 89000, shown as "01:29".
        int elapsed = (int) seconds * 1000;

        if (listener != null) {
            listener.onTick(String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(elapsed),
                    TimeUnit.MILLISECONDS.toSeconds(elapsed) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsed))
            ));
        }

        // When seconds hits 0, the "00:00" tick has already been sent before stop() runs.
        if (running && seconds > 0L) {
            handler.postDelayed(this, 1000);
        } else {
            // countdown ran out or was stopped
            stop();
            handler.removeCallbacks(this);
        }

    }

    @Override
    public long getElapsed() {
        // Always 0; this timer does not track elapsed time.
        return 0;
    }
}
