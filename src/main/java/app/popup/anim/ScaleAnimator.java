/*
 * Grows the target from nothing to full size and opacity on show, and shrinks it back on dismiss.
 * The pivot for the scale comes from the PopupAnimation mode. initAnimation sets scale and alpha
 * to 0 and posts the pivot setup to the view's queue. animateShow is posted too, so when the two
 * are called in order the pivot is set before the growth starts.
 */
package app.popup.anim;

import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

public class ScaleAnimator extends PopupAnimator {

    public ScaleAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
    }

    public ScaleAnimator(View target, PopupAnimation popupAnimation, int flags) {
        super(target, popupAnimation);
    }

    @Override
    public void initAnimation() {
        target.setScaleX(0.0f);
        target.setScaleY(0.0f);
        target.setAlpha(0f);
        // Posting runs the pivot setup later on the UI thread, so the measured width and height it
        // reads come from a layout pass rather than 0 before measurement.
        target.post(new Runnable() {
            @Override
            public void run() {
                setPivotForMode();
            }
        });
    }

    @Override
    public void animateShow() {
        // Queued after initAnimation's pivot post, so the scale starts from the pivot chosen for
        // the mode.
        target.post(new Runnable() {
            @Override
            public void run() {
                // OvershootInterpolator with tension 1.0 carries scale briefly past 1 before it
                // settles.
                target.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .alpha(1f)
                        .setInterpolator(new OvershootInterpolator(1.0f))
                        .setDuration(XPopup.getAnimationDuration())
                        .start();
            }
        });

    }

    @Override
    public void animateDismiss() {
        // Not posted, since the pivot is already in place from initAnimation.
        target.animate()
                .scaleX(0f)
                .scaleY(0f)
                .alpha(0f)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(XPopup.getAnimationDuration())
                .start();
    }

    public final void setPivotForMode() {
        // A null mode throws NullPointerException; modes not listed keep the view's existing
        // pivot, which on Android defaults to the centre.
        switch (listener) {
            case ScaleAlphaFromCenter:
                // Integer division, so a width of 301 gives a pivot of 150.
                target.setPivotX(target.getMeasuredWidth() / 2);
                target.setPivotY(target.getMeasuredHeight() / 2);
                break;
            case ScaleAlphaFromLeftTop:
                target.setPivotX(0);
                target.setPivotY(0);
                break;
            case ScaleAlphaFromRightTop:
                // Pivot at the right edge, so the view grows out of its top-right corner.
                target.setPivotX(target.getMeasuredWidth());
                target.setPivotY(0);
                break;
            case ScaleAlphaFromLeftBottom:
                target.setPivotX(0);
                target.setPivotY(target.getMeasuredHeight());
                break;
            case ScaleAlphaFromRightBottom:
                target.setPivotX(target.getMeasuredWidth());
                target.setPivotY(target.getMeasuredHeight());
                break;
            default:
                break;
        }
    }

}
