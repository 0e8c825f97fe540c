/*
 * Slides the target's content into place while its alpha and scale grow from 0 to 1, and reverses
 * this on dismiss. initAnimation applies initialAlpha and initialScale, then posts
 * setupPivotAndOffset, which picks the pivot and scroll offset from the PopupAnimation mode and
 * scrolls the content to that offset. animateShow is posted as well, so it reads the offsets
 * computed by that earlier post. It scrolls from the offset to 0, and animateDismiss scrolls from
 * 0 back to the offset. offsetX and offsetY are the state shared between these steps.
 */
package app.popup.anim;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

public class ScrollAnimator extends PopupAnimator {
    /**
     * Applied only in initAnimation; animateShow drives alpha and scale from 0 whatever these
     * were.
     */
    public float initialAlpha = 0f, initialScale = 0f;
    /**
     * When true, scaleY is never touched, so the view scales horizontally only.
     */
    public boolean scaleXOnly = false;

    /**
     * Set by setupPivotAndOffset; a mode that sets only one offset leaves the other at its earlier
     * value, which is 0 on a fresh instance.
     */
    public int offsetX, offsetY;

    public ScrollAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
    }

    public IntEvaluator intEvaluator = new IntEvaluator();

    @Override
    public void initAnimation() {
        target.setAlpha(initialAlpha);
        target.setScaleX(initialScale);
        if (!scaleXOnly)
            target.setScaleY(initialScale);

        target.post(new Runnable() {
            @Override
            public void run() {
                setupPivotAndOffset();
                // scrollTo with a positive x shifts the content left. For example, width 400 and
                // offsetX 400 start the content one full width to the left.
                target.scrollTo(offsetX, offsetY);
            }
        });
    }

    @Override
    public void animateShow() {
        target.post(new Runnable() {
            @Override
            public void run() {
                // Runs after initAnimation's posted offset setup, so the offsets are already
                // filled in.
                ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = animation.getAnimatedFraction();
                        // Alpha and scale follow the fraction directly, from 0 at the start to 1
                        // at the end.
                        target.setAlpha(fraction);
                        // getAnimatedFraction already includes the FastOutSlowIn curve, and
                        // IntEvaluator truncates. For example, offsetX 400 at fraction 0.25 gives
                        // (int)(400 + 0.25 × -400) = 300.
                        target.scrollTo(intEvaluator.evaluate(fraction, offsetX, 0),
                                intEvaluator.evaluate(fraction, offsetY, 0));
                        target.setScaleX(fraction);
                        if (!scaleXOnly)
                            target.setScaleY(fraction);

                    }
                });
                va.setDuration(XPopup.getAnimationDuration()).setInterpolator(new FastOutSlowInInterpolator());
                va.start();
            }
        });
    }

    @Override
    public void animateDismiss() {
        // Not posted; it uses the offsets computed during initAnimation.
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                target.setAlpha(1 - fraction);
                // Mirrors the show path: the scroll runs from 0 out to the offset while alpha and
                // scale fall as 1 − fraction.
                target.scrollTo(intEvaluator.evaluate(fraction, 0, offsetX),
                        intEvaluator.evaluate(fraction, 0, offsetY));
                target.setScaleX(1 - fraction);
                if (!scaleXOnly)
                    target.setScaleY(1 - fraction);
            }
        });
        va.setDuration(XPopup.getAnimationDuration()).setInterpolator(new FastOutSlowInInterpolator());
        va.start();
    }

    private void setupPivotAndOffset() {
        // A null mode throws NullPointerException; modes not listed leave the pivot and both
        // offsets unchanged.
        switch (listener) {
            case ScrollAlphaFromLeftTop:
                target.setPivotX(0);
                target.setPivotY(0);
                // Both offsets are positive, so the content starts up and to the left and slides
                // down and right into place.
                offsetX = target.getMeasuredWidth();
                offsetY = target.getMeasuredHeight();
                break;
            case ScrollAlphaFromLeft:
                target.setPivotX(0);
                target.setPivotY(target.getMeasuredHeight() / 2);
                offsetX = target.getMeasuredWidth();
                offsetY = 0;
                break;
            case ScrollAlphaFromRight:
                target.setPivotX(target.getMeasuredWidth());
                target.setPivotY(target.getMeasuredHeight() / 2);
                // A negative offsetX starts the content to the right of its place; offsetY keeps
                // its earlier value.
                offsetX = -target.getMeasuredWidth();
                break;
            case ScrollAlphaFromTop:
                target.setPivotX(target.getMeasuredWidth() / 2);
                target.setPivotY(0);
                offsetY = target.getMeasuredHeight();
                break;
            case ScrollAlphaFromBottom:
                target.setPivotX(target.getMeasuredWidth() / 2);
                target.setPivotY(target.getMeasuredHeight());
                // For example, height 300 gives offsetY −300, so the content starts one full
                // height below and slides up.
                offsetY = -target.getMeasuredHeight();
                break;
            case ScrollAlphaFromRightBottom:
                target.setPivotX(target.getMeasuredWidth());
                target.setPivotY(target.getMeasuredHeight());
                offsetX = -target.getMeasuredWidth();
                offsetY = -target.getMeasuredHeight();
                break;
            case ScrollAlphaFromLeftBottom:
                target.setPivotX(0);
                target.setPivotY(target.getMeasuredHeight());
                offsetX = target.getMeasuredWidth();
                // Mixed signs start the content to the left and below, matching the bottom-left
                // pivot.
                offsetY = -target.getMeasuredHeight();
                break;
            case ScrollAlphaFromRightTop:
                target.setPivotX(target.getMeasuredWidth());
                target.setPivotY(0);
                offsetX = -target.getMeasuredWidth();
                // Starts the content to the right and above, so it slides in from the top-right
                // corner.
                offsetY = target.getMeasuredHeight();
                break;
            default:
                break;
        }
    }
}
