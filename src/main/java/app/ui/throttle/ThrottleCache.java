/*
 * Suppresses repeated clicks for registered view ids or views. It remembers the last accepted time
 * of each and rejects calls that fall inside the interval. Keys that were never registered are
 * never throttled.
 */
package app.ui.throttle;

import android.util.ArrayMap;
import android.view.View;

import java.util.Map;

@Deprecated()
public class ThrottleCache {

    /***
     * 间隔区间
     */
    public int intervalMillis = 1000;
    /**
     * 节流使用
     */
    public Map<View, Long> viewTimes = new ArrayMap<>();

    public Map<Integer, Long> idTimes = new ArrayMap<>();


    public boolean isThrottledId(int viewId) {
        //判断对象是否注册
        if (idTimes.containsKey(viewId)) {
            Long lastTime = idTimes.get(viewId);
            long currentTimeMillis = System.currentTimeMillis();
            long interval = currentTimeMillis - lastTime;
            // With interval 1000 and registration storing 0: a call at 5000 passes and stores
            // 5000, a call at 5400 is throttled without updating the time, and a call at 6100
            // passes. A zero or negative difference is not throttled and resets the time.
            if (interval > 0 && interval < intervalMillis) {
                return true;
            }
            idTimes.put(viewId, currentTimeMillis);
        }
        return false;
    }


    public boolean isThrottledView(View view) {
        //判断对象是否注册
        if (viewTimes.containsKey(view)) {
            Long lastTime = viewTimes.get(view);
            long currentTimeMillis = System.currentTimeMillis();
            long interval = currentTimeMillis - lastTime;
            // Same rule as isThrottledId, keyed by the view object instead of its id.
            if (interval > 0 && interval < intervalMillis) {
                return true;
            }
            viewTimes.put(view, currentTimeMillis);
        }
        return false;
    }

    /**
     * Leaves both maps null, so no other method may be called afterwards.
     */
    public void clear() {
        if (idTimes != null) {
            idTimes.clear();
            idTimes = null;
        }
        if (viewTimes != null) {
            viewTimes.clear();
            viewTimes = null;
        }
    }

    /**
     * 设置节流间隔
     */
    public void setInterval(int interval) {
        this.intervalMillis = interval;
    }

    public void registerIds(int... viewIds) {
        for (int id : viewIds) {
            idTimes.put(id, 0L);
        }
    }

    public void registerViews(View... views) {
        for (View view : views) {
            viewTimes.put(view, 0L);
        }
    }
}
