/*
 * A view that turns touch gestures into TouchCallback calls for a camera screen. A single-finger
 * down reports its position as a focus request when focusEnabled is set. Two-finger moves compare
 * the finger distance against lastSpan and report zoom in or out when zoomEnabled is set. Every
 * constructor builds the two paints, a stroke paint in focusColor and a CLEAR-mode paint. The
 * listener is replaced through setOnViewTouchListener or dropped through clearTouchListener.
 */
package com.ks.zaltevel.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.MotionEventCompat;

import camera.FocusDrawable;

public class CameraFocusView extends View {
    public static final int ANIM_DURATION = 600;
    public static final int ANIM_OFFSET = 30;

    public FocusDrawable focusDrawable;
    public TouchCallback touchListener;

    public Paint strokePaint;
    public Paint clearPaint;

    public boolean zoomEnabled;
    public boolean focusEnabled;

    public int focusColor = Color.GREEN;
    public RectF focusRect = new RectF();
    public int focusSize = 120;
    /**
     * Computed once from the initial focusSize (120 gives 30); later changes to focusSize do not
     * update it.
     */
    public int focusInnerSize = focusSize / 4;

    public float animProgress;

    /**
     * The pixel distance between the first two pointers at the last pointer-down or move; it
     * starts at 1.
     */
    public float lastSpan = 1f;
    public float strokeWidth = 6f;

    public CameraFocusView(Context context) {
        super(context);
        initPaints();

    }


    public CameraFocusView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initPaints();

    }


    public CameraFocusView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initPaints();
    }

    /**
     * Euclidean distance between pointers 0 and 1. The event must hold at least two pointers,
     * which onTouchEvent ensures before calling it.
     */
    public final float getSpan(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Reads focusColor and strokeWidth when it runs, so later changes to those fields reach
     * strokePaint only if this runs again.
     */
    public final void initPaints() {
        strokePaint = new Paint();
        strokePaint.setColor(focusColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        clearPaint = new Paint();
        // CLEAR mode erases the destination pixels wherever this paint draws.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public void clearTouchListener() {
        touchListener = null;
    }


    /**
     * Subtracts the position of this view and of every View ancestor, recursing until a parent is
     * not a View. It mutates and returns the same PointF. Example: (100,200) in a view at (10,20)
     * whose parent sits at (0,50) yields (90,130).
     */
    public final PointF offsetToRoot(PointF pointF, View view) {
        pointF.x -= view.getX();
        pointF.y -= view.getY();
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            return offsetToRoot(pointF, (View) parent);
        }
        return pointF;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A masked action of 0 is ACTION_DOWN.
        int action = MotionEventCompat.getActionMasked(event);
        if (event.getPointerCount() == 1 && action == 0) {
            float x = event.getX();
            float y = event.getY();
            // The coordinates are relative to this view.
            if (touchListener != null && focusEnabled) {
                touchListener.onFocus(x, y);
            }
        } else if (event.getPointerCount() >= 2) {
            // ACTION_MASK strips the pointer index from the action.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_POINTER_DOWN:
                    lastSpan = getSpan(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float currentSpan = getSpan(event);
                    // Example: fingers 300 px apart that move to 320 give onZoom(true), 280 gives
                    // onZoom(false), and an equal distance gives nothing. Each move fires at most
                    // one callback, however large the change.
                    if (currentSpan > lastSpan) {
                        if (touchListener != null && zoomEnabled) {
                            touchListener.onZoom(true);
                        }
                    } else if (currentSpan < lastSpan && zoomEnabled) {
                        if (touchListener != null) {
                            touchListener.onZoom(false);
                        }
                    }
                    // Updated even when zoom is off or no listener is set, so enabling zoom
                    // mid-gesture compares against the latest distance.
                    lastSpan = currentSpan;
                    break;
            }
        }
        // Every event is consumed, so the view keeps receiving the rest of each gesture even when
        // nothing is reported.
        return true;
    }

    public void setEnableFocus(boolean enabled) {
        focusEnabled = enabled;
    }


    public void setEnabledZoom(boolean enabled) {
        zoomEnabled = enabled;
    }

    public void setOnViewTouchListener(TouchCallback listener) {
        touchListener = listener;
    }

    /**
     * onFocus receives view-relative x and y. onZoom receives true when the fingers spread and
     * false when they pinch together.
     */
    public interface TouchCallback {
        void onFocus(float f, float f2);

        void onZoom(boolean zoomIn);
    }

}
