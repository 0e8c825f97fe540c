package com.ks.frame.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.ks.frame.utils.R;

/**
 * Zero-width, full-height popup whose visible frame shrinks when the keyboard opens. Screen height
 * minus the frame bottom is reported as the keyboard height.
 */
public class KeyboardHeightProvider extends PopupWindow {

    public static final String TAG = "sample_KeyboardHeightProvider";

    /**
     * The view that is used to calculate the keyboard height
     */
    public View popupView;

    public View parentView;

    /**
     * The parent activity
     */
    public Activity activity;

    /**
     * The keyboard height listener
     */
    public KeyboardHeightListener listener;

    public int lastHeight = 0;

    /**
     * Construct a new KeyboardHeightProvider
     *
     * @param activity The parent activity
     */
    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;

        LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.popupView = inflator.inflate(R.layout.popupwindow, null, false);

        setContentView(popupView);

        // ADJUST_RESIZE makes the popup window resize for the keyboard, which is what the layout
        // listener measures.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // The popup must interact with the input method so its frame tracks the keyboard.
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        parentView = activity.findViewById(android.R.id.content);

        // Zero width keeps the popup from covering the activity content.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        popupView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * Shows the popup once the parent view is attached to a window.
     */
    public void show() {
        // showAtLocation needs the parent's window token, so this does nothing before attach or
        // while already showing.
        if (!isShowing() && parentView.getWindowToken() != null) {
            // Transparent background, so nothing is drawn.
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    public void release() {
        dismiss();
        // Removing the listener and nulling fields lets the activity and views go once released.
        popupView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        listener = null;
        activity = null;
        parentView = null;
        popupView = null;
    }

    public void close() {
        listener = null;
        dismiss();
    }

    /**
     * Set the keyboard height listener
     *
     * @param listener the listener
     */
    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    /**
     * Get the screen orientation
     *
     * @return the screen orientation
     */
    public final int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    /**
     * Popup window itself is as big as the window of the Activity.
     * The keyboard can then be calculated by extracting the popup view bottom
     * from the activity window height.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // release nulls popupView, so layout passes after release are ignored.
            if (popupView != null) {
                calculateKeyboardHeight();
            }
        }
    };

    public int portraitHeight;
    public int landscapeHeight;

    /**
     * Calculate the keyboard height
     */
    public final void calculateKeyboardHeight() {
        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);

        int orientation = getOrientation();
        // Example: a screen height of 2000 and a visible bottom of 1200 give 800. With no keyboard
        // the bottom reaches the screen height, giving 0.
        int keyboardHeight = screenSize.y - (rect.bottom);

        // The listener is notified only when the height actually changes.
        if (lastHeight == keyboardHeight) {
            // ignore same height value
            return;
        }
        lastHeight = keyboardHeight;

        //PopupWindow is the same size as the Activity and is listening for layout changes
        if (keyboardHeight == 0) {
            notifyListener(0, orientation);
        } else {
            // Heights are stored per orientation.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                portraitHeight = keyboardHeight;
                notifyListener(portraitHeight, orientation);
            } else {
                landscapeHeight = keyboardHeight;
                notifyListener(landscapeHeight, orientation);
            }
        }
    }

    public final void notifyListener(int height, int orientation) {
        if (listener != null) {
            listener.onHeightChanged(height, orientation);
        }
    }
}
