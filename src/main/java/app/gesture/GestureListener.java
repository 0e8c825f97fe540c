/*
 * Each gesture from a GestureDetector goes to the GestureCallbacks given at construction. onDown
 * returns true so the detector keeps tracking the gesture. Scroll and long press pass through only
 * while their flags are set, and both flags start true.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Feeds the gestures GestureHelper's detector sees to a GestureCallbacks (the player container);
 * scrolling and long press can be switched off.
 */
public class GestureListener extends GestureDetector.SimpleOnGestureListener {

    private final GestureCallbacks callbacks;
    private boolean scrollEnabled = true;
    private boolean longPressEnabled = true;

    public GestureListener(GestureCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /**
     * This is not a detector callback; the event argument is not passed on, only onUp is called.
     */
    public void dispatchTouchUp(MotionEvent e) {
        callbacks.onUp();
    }

    public void setScrollEnabled(boolean enable) {
        scrollEnabled = enable;
    }

    public void setLongPressEnabled(boolean enable) {
        longPressEnabled = enable;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        callbacks.onDown(e);
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        callbacks.onSingleTapUp(e);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        callbacks.onDoubleTap(e);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Returning false while disabled reports the scroll as not consumed.
        if (scrollEnabled) {
            callbacks.onScroll(e1, e2, distanceX, distanceY);
        }
        return scrollEnabled;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        if (longPressEnabled) {
            callbacks.onLongPress(e);
        }
    }
}
