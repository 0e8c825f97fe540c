/*
 * Feeds touch events to a platform GestureDetector that drives the given GestureListener. It also
 * hands every ACTION_UP straight to that listener. Scroll and long-press toggles pass through to
 * the listener unchanged.
 */
package app.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * GestureHelper
 */
public class GestureHelper {

    public GestureDetector mGesture;
    public GestureListener mGestureListener;

    public GestureHelper(Context context, GestureListener gestureListener) {
        mGestureListener = gestureListener;
        mGesture = new GestureDetector(context, gestureListener);
    }

    public void dispatchTouchUp(MotionEvent e){
        mGestureListener.dispatchTouchUp(e);
    }

    public boolean onTouchEvent(MotionEvent e){

        // Runs before the detector, so the listener gets the up ahead of any callbacks the
        // detector fires for the same event.
        if (e.getAction() == MotionEvent.ACTION_UP) {

            dispatchTouchUp(e);
        }

        return mGesture.onTouchEvent(e);
    }

    public void setScrollEnabled(boolean enable){

        mGestureListener.setScrollEnabled(enable);
    }

    public void setLongPressEnabled(boolean enable){

        mGestureListener.setLongPressEnabled(enable);
    }
}
