/*
 * Holds a count, an interval and a last time in static fields, so INSTANCE and any other instance
 * read and write the same values. The static block sets interval to 1000, and count and lastTime
 * start at zero.
 */
package app.util;

public final class GlobalSettings {
    
    public static int count;
    public static long interval;
    public static long lastTime;
    public static final GlobalSettings INSTANCE;
    
    public final int getCount() {
        return count;
    }
    
    public final long getLastTime() {
        return lastTime;
    }
    
    public final long getInterval() {
        return interval;
    }
    
    public final void setCount(int tmp) {
        count = tmp;
    }
    
    public final void setLastTime(long tmp) {
        lastTime = tmp;
    }
    
    public final void setInterval(long tmp) {
        interval = tmp;
    }
    
    static {
        INSTANCE = new GlobalSettings();
        interval = (long) 1000;
    }
}
