package pl.droidsonroids.gif;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

public class s_2 extends t_2 {

    public s_2(e_2 drawable) {
        super(drawable);
    }

    /**
     * Schedules the next frame. A negative frameDelay stops playback instead of scheduling.
     */
    @Override
    public void a() {
        long frameDelay = a.g.B(a.f);
        if (frameDelay >= 0) {
            // The due time is absolute uptime, for example uptime 5000 plus delay 100 gives 5100.
            a.c = SystemClock.uptimeMillis() + frameDelay;
            if (a.isVisible() && a.b ) {
                if(!a.l) {
                    a.a.remove(this);
                    a.p = a.a.schedule(this, frameDelay, TimeUnit.MILLISECONDS);
                }
            }
            if (!a.h.isEmpty()) {
                if (a.h() == a.g.n() - 1) {
                    a.m.sendEmptyMessageAtTime(a.i(), a.c);
                }
            }
        } else {
            // Long.MIN_VALUE marks that no next frame is due.
            a.c = Long.MIN_VALUE;
            a.b = false;
        }
        if (a.isVisible() && !a.m.hasMessages(-1)) {
            // Uptime 0 is already past, so this is delivered at once. The hasMessages check keeps
            // at most one pending.
            a.m.sendEmptyMessageAtTime(-1, 0);
        }
    }
}
