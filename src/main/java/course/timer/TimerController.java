package course.timer;

import app.callback3.a_2;
import app.callback3.p_2;

import c00.l_2;
import c00.m;

import yt.r2_2;

public interface TimerController {
    void cancelTimer();

    @m
    r2_2 getTimer();

    void onResult(int code, @l_2 a_2<r2_2> callback);

    void showMessage(@l_2 String message);

    /**
     * total, startMillis and onFinish may be null.
     */
    void startTimer(@l_2 String tag, long totalMillis, @l_2 wu.l_2<? super String, r2_2> onTick, @m Long total, @m Long startMillis, @m p_2<? super String, ? super Long, r2_2> onFinish);

    public static final class TimerControllerDefaults {
        /**
         * mask bits pick defaults: 8 sets total to 0, 16 nulls startMillis, 32 nulls onFinish.
         */
        public static void startTimer$default(TimerController controller, String tag, long totalMillis, wu.l_2 onTick, Long total, Long startMillis, p_2 onFinish, int mask, Object handle) {
            // A non-null handle always throws before any timer starts.
            if (handle != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startTimer");
            }
            // mask 24 gives total 0 and startMillis null but passes onFinish through.
            controller.startTimer(tag, totalMillis, onTick, (mask & 8) != 0 ? Long.valueOf(0L) : total, (mask & 16) != 0 ? null : startMillis, (mask & 32) != 0 ? null : onFinish);
        }
    }
}
