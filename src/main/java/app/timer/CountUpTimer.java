/*
 * Counts elapsed seconds upward, using TimerBase's main-thread handler. It sends mm:ss text to the
 * listener once per second and finishes when the count reaches durationMillis/1000. start resets
 * the counters and schedules the first run one second later, and each run reschedules itself while
 * running is set. stop removes pending runs and reports a cancel when less than one full second
 * has been counted.
 */
package app.timer;

public class CountUpTimer extends TimerBase implements Runnable {

    /**
     * It stays 0 with the one-argument constructor, and since totalSeconds is at least 1 when
     * first compared, that timer runs until stopped.
     */
    public long durationMillis;
    public int totalSeconds;


    public CountUpTimer(TimerListener listener) {
        super(listener);
    }

    public CountUpTimer(TimerListener listener, int durationMillis) {
        super(listener);

        this.durationMillis = durationMillis;
    }

    @Override
    public void start() {
        running = true;

        minutes = 0;
        seconds = 0;
        totalSeconds = 0;

        if (listener != null) {
            listener.onTick(String.format("%02d:%02d", minutes, seconds));
            listener.onRunningChanged(true);
        }

        if (handler != null) {
            handler.postDelayed(this, 1000);
        }
    }

    @Override
    public boolean stop() {
        boolean cancelled = false;
        if (listener != null) {
            // A stop before the first run counts as a cancel, and stop then returns true.
            if (totalSeconds < 1) {
                listener.onCancelled();
                cancelled = true;
            }
        }

        if (listener != null) {
            listener.onRunningChanged(false);
        }
        running = false;

        if (handler != null) {
            handler.removeCallbacks(this);
        }

        return cancelled;
    }

    @Override
    public void run() {
        seconds++;
        totalSeconds++;

        // Rolls over minutes: 0:59 becomes 1:00.
        if (seconds == 60) {
            seconds = 0;
            minutes++;
        }

        // With durationMillis 5000, the fifth run calls onFinished instead of sending a "00:05"
        // tick, and posts no further run.
        if (totalSeconds == (durationMillis / 1000)) {
            if (handler != null) {
                handler.removeCallbacks(this);
            }

            // tell our listener that we've hit the maximum length
            if (listener != null) {
                listener.onFinished();
            }

        } else {

            if (listener != null) {
                listener.onTick(String.format("%02d:%02d", minutes, seconds));
            }

            // post another update
            if (running) {
                if (handler != null) {
                    handler.postDelayed(this, 1000);
                }
            }
        }
    }

    @Override
    public long getElapsed() {
        // Counts whole seconds, not milliseconds.
        return totalSeconds;
    }

}
