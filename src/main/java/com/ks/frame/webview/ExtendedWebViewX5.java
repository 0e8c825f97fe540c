/*
 * A WebView from the com.tencent.smtt.sdk library that applies the same edge-aware touch rules as
 * the platform-based variant. onOverScrolled stores whether the page is horizontally clamped.
 * handleTouch, which onTouchEvent calls before the library sees the event, uses that flag to
 * decide whether the view two levels up may intercept. drawChild adds a text overlay while the
 * shared X5Manager instance has downloadWithoutWifi set, and isDestroyed reports a flag that only
 * destroy sets.
 */
package com.ks.frame.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

import webview.WebViewController;
import webview.X5Manager;

public class ExtendedWebViewX5 extends WebView implements WebViewController {
    /**
     * Reset on ACTION_DOWN, written by onOverScrolled, and read on ACTION_MOVE in handleTouch.
     */
    public boolean clampedX = false;

    public ExtendedWebViewX5(Context context) {
        super(context);
    }

    public ExtendedWebViewX5(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void runJavascript(@Nullable String script) {
        // The null callback drops the script's result.
        evaluateJavascript(script, null);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // Children are drawn first, so the overlay text lands on top of them.
        boolean drawChild = super.drawChild(canvas, child, drawingTime);
        // This is checked on every child draw, so toggling the flag shows or hides the overlay at
        // the next redraw.
        if (X5Manager.getInstance().downloadWithoutWifi) {
            canvas.save();
            Paint paint = new Paint();
            paint.setColor(0x7fff0000);
            paint.setTextSize(24.f);
            paint.setAntiAlias(true);
            // The second line depends on whether getX5WebViewExtension returns an extension: with
            // one, it shows the TBS version from QbSdk; without one, it shows a fixed label.
            if (getX5WebViewExtension() != null) {
                canvas.drawText(this.getContext().getPackageName() + "-pid:"
                        + android.os.Process.myPid(), 10, 50, paint);
                canvas.drawText("X5  Core:" + QbSdk.getTbsVersion(this
                        .getContext()), 10, 100, paint);
            } else {
                canvas.drawText(this.getContext().getPackageName() + "-pid:"
                        + android.os.Process.myPid(), 10, 50, paint);
                canvas.drawText("Sys Core", 10, 100, paint);
            }
            // The four lines sit at x=10 and y=50, 100, 150 and 200, which is 50 px apart for 24
            // px text.
            canvas.drawText(Build.MANUFACTURER, 10, 150, paint);
            canvas.drawText(Build.MODEL, 10, 200, paint);
            // Restores the state saved before drawing, so later children draw unaffected.
            canvas.restore();
        }
        return drawChild;
    }

    private boolean destroyed = false;

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Adjusts parent interception without consuming the event. ACTION_DOWN resets clampedX and
     * claims the stream, ACTION_MOVE lets the grandparent in only once clamped, other
     * single-pointer actions release the claim, and multi-pointer events always claim. The view
     * needs a parent and a grandparent present.
     */
    public final void handleTouch(final MotionEvent event) {
        if (event.getPointerCount() == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    clampedX = false;
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    getParent().getParent().requestDisallowInterceptTouchEvent(!clampedX);
                    break;
                }
                default: {
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
            }
        } else {
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Stored after the library call so the next move sees the latest clamp result.
        this.clampedX = clampedX;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Runs before super, so the disallow request is in place before the library processes the
        // event.
        handleTouch(event);
        return super.onTouchEvent(event);
    }
}
