/*
 * Callback that receives a non-null MotionEvent through onTouchEvent.
 */
package app.callback2;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

public interface TouchListener {
    void onTouchEvent(@NonNull MotionEvent motionEvent);

}
