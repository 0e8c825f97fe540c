/*
 * Keeps a play count per long key in one static map, shared by every caller; a key never
 * incremented reads as 0.
 */
package app.audio;

import java.util.HashMap;

public final class PlayCounter {

    @org.jetbrains.annotations.NotNull
    public static final PlayCounter instance = new PlayCounter();

    @org.jetbrains.annotations.NotNull
    public static HashMap<Long, Long> counts = new HashMap<>();

    public final long getCount(long key) {
        Long count = counts.get(key);
        if (count == null) {
            count = 0L;
        }

        return (long) count;
    }

    public final void increment(long key) {
        Long count = counts.get(key);
        if (count == null) {
            count = 0L;
        }

        long current = (long) count;
        // A key's first increment stores 1, since the missing entry is read as 0 first.
        counts.put(key, current + 1L);
    }
}
