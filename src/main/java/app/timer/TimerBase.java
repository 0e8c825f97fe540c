/*
 * Shared timer state: a main-looper Handler that schedules runs, the listener to notify (may be
 * null), a running flag and second/minute counters, with subclasses supplying start, stop and
 * getElapsed.
 */
package app.timer;

import android.os.Handler;
import android.os.Looper;

public abstract class TimerBase {

    public Handler handler = new Handler(Looper.getMainLooper());
    public TimerListener listener;
    public boolean running = false;
    public long seconds = 0, minutes = 0;

    public TimerBase(TimerListener listener) {
        this.listener = listener;
    }

    public abstract void start();

    public abstract boolean stop();

    public abstract long getElapsed();

    public interface TimerListener {
        void onRunningChanged(boolean running);

        void onCancelled();

        void onTick(String duration);

        void onFinished();
    }
}
