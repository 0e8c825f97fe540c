/*
 * Receiver for touch gestures: down, up, scroll with X/Y distances, single tap up, double tap and
 * long press.
 */
package app.gesture;

import android.view.MotionEvent;

public interface GestureCallbacks {

    void onUp();

    void onDown(MotionEvent e);

    void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);

    void onSingleTapUp(MotionEvent e);

    void onDoubleTap(MotionEvent e);

    void onLongPress(MotionEvent e);

}
