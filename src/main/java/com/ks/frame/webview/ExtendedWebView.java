/*
 * A WebView that implements the shared WebViewController interface and coordinates horizontal
 * scrolling with the view two levels up the hierarchy. onOverScrolled records in clampedX whether
 * the page has hit a horizontal edge. onTouchEvent reads that flag on each single-finger move to
 * decide whether the grandparent may intercept the gesture. Every constructor passes its context
 * through createConfigContext first, and isDestroyed reports a flag that only destroy sets.
 */
package com.ks.frame.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import webview.WebViewController;

public class ExtendedWebView extends WebView implements WebViewController {
    /**
     * Reset to false on each ACTION_DOWN, set by onOverScrolled, and read on ACTION_MOVE.
     */
    public boolean clampedX = false;

    public ExtendedWebView(Context context) {
        super(createConfigContext(context));
    }

    public ExtendedWebView(Context context, AttributeSet attributeSet) {
        super(createConfigContext(context), attributeSet);
    }

    public ExtendedWebView(Context context, AttributeSet attributeSet, int i) {
        super(createConfigContext(context), attributeSet, i);
    }

    public ExtendedWebView(Context context, AttributeSet attributeSet, int i, boolean privateBrowsing) {
        super(createConfigContext(context), attributeSet, i, privateBrowsing);
    }

    /**
     * Passes a newly built Configuration to createConfigurationContext and returns the resulting
     * context, which each constructor uses in place of the caller's.
     */
    public static Context createConfigContext(Context context) {
        Configuration configuration = new Configuration();
        return context.createConfigurationContext(configuration);
    }

    @Override
    public void runJavascript(@Nullable String script) {
        // The null callback means the script's result is discarded.
        evaluateJavascript(script, null);
    }

    private boolean destroyed = false;

    @Override
    public void destroy() {
        // Set before the platform teardown runs; nothing clears it again.
        destroyed = true;
        super.destroy();
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        this.clampedX = clampedX;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getPointerCount() == 1) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // A new gesture starts unclamped and claims the event stream. The chained
                    // getParent call needs both a parent and a grandparent to be present, or it
                    // throws.
                    clampedX = false;
                    getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Example: while the page scrolls freely, clampedX is false and the
                    // grandparent is kept out; once the page hits its left or right edge, the next
                    // move lets the grandparent intercept.
                    getParent().getParent().requestDisallowInterceptTouchEvent(!clampedX);
                    break;
                }
                default: {
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
            }
        } else {
            // With two or more pointers, for example a pinch, the grandparent is always kept from
            // intercepting.
            getParent().getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }
}
