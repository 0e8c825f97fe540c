/*
 * Controls timers: a count-down that runs a callback, tagged timers with per-tick and finish
 * callbacks, and ways to cancel them individually or all at once. The nested helper supplies
 * defaults for the optional startTimer arguments.
 */
package course.timer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.Unit;

public interface TimerController {
    void cancelAll();

    @Nullable
    Unit cancelCountDown();

    void countDown(int count, @NotNull Function0<Unit> callback);

    void cancelTimer(@NotNull String key);

    void startTimer(@NotNull String tag, long totalMillis, @NotNull kotlin.jvm.functions.Function1<? super String, Unit> onTick, @Nullable Long total, @Nullable Long startMillis, @Nullable Function2<? super String, ? super Long, Unit> onFinish);

    public static final class TimerControllerDefaults {
        /**
         * Bits in mask select which arguments take defaults: 8 means total becomes 0L, 16 means
         * startMillis becomes null, and 32 means onFinish becomes null. For example, mask 40 sets
         * 8 and 32, so startMillis is kept while total and onFinish take their defaults.
         */
        public static void startTimer$default(TimerController controller, String tag, long totalMillis, kotlin.jvm.functions.Function1 onTick, Long total, Long startMillis, Function2 onFinish, int mask, Object handle) {
            // A non-null handle marks a super call, which is rejected with
            // UnsupportedOperationException.
            if (handle != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startTimer");
            }
            controller.startTimer(tag, totalMillis, onTick, (mask & 8) != 0 ? Long.valueOf(0L) : total, (mask & 16) != 0 ? null : startMillis, (mask & 32) != 0 ? null : onFinish);
        }
    }
}
