package app.callback2;

import android.view.MotionEvent;

import annotations.NonNull2;

/**
 * Receives raw touch events; the event is declared non-null.
 */
public interface TouchListener {
    void onTouchEvent(@NonNull2 MotionEvent motionEvent);

}
