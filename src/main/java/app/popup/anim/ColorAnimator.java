/*
 * Animates the target's background colour between color and XPopup's shadow colour: initAnimation
 * paints color, animateShow moves towards the shadow colour and animateDismiss moves back. Both
 * animations use a FastOutSlowIn curve and XPopup's duration, or a duration of 0 when instant is
 * set. evaluateColor gives the colour at a raw fraction along the same path.
 */
package app.popup.anim;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.lxj.xpopup.XPopup;

public class ColorAnimator extends PopupAnimator{
    public ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    /**
     * Starting background colour as ARGB; 0 is fully transparent. Show animates from this to
     * XPopup.getShadowBgColor() and dismiss animates back.
     */
    public int color = 0;
    /**
     * When true, both animations get a duration of 0, so the colour jumps straight to its end
     * value.
     */
    public boolean instant=false;

    @Override
    public void initAnimation() {
        target.setBackgroundColor(color);
    }

    @Override
    public void animateShow() {
        // ArgbEvaluator blends the channels; for example, the alpha channel halfway from 0x00 to
        // 0x80 is 0x40.
        ValueAnimator  animator =ValueAnimator.ofObject(argbEvaluator,color, XPopup.getShadowBgColor());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // getAnimatedValue returns the Integer built by ArgbEvaluator, which is applied as
                // the background on every frame.
                target.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(instant ? 0 : XPopup.getAnimationDuration()).start();
    }

    @Override
    public void animateDismiss() {
        // Same as animateShow with the endpoints swapped, so the background returns to color.
        ValueAnimator  animator =ValueAnimator.ofObject(argbEvaluator, XPopup.getShadowBgColor(), color);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                target.setBackgroundColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.setInterpolator(new FastOutSlowInInterpolator());
        animator.setDuration(instant ? 0 : XPopup.getAnimationDuration()).start();
    }

    /**
     * Colour at a fraction of the show animation: 0 returns color and 1 returns XPopup.getShadowBgColor().
     */
    public int evaluateColor(float fraction){
       // No interpolator is applied here, so the fraction maps linearly, unlike the FastOutSlowIn
       // curve used by the animations.
       return (Integer) argbEvaluator.evaluate(fraction, color, XPopup.getShadowBgColor());
    }

    /**
     * Leaves target null; it must be set before any animation method runs.
     */
    public ColorAnimator() {
        super();
    }

    public ColorAnimator(View target){
        super(target, null);
    }
}
