/*
 * Abstract base for popup animators: it holds the view to animate and a PopupAnimation mode.
 * Subclasses set the start state in initAnimation, which animateShow then animates from, and
 * animateDismiss animates back out.
 */
package app.popup.anim;

import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {
    public View target;
    /**
     * Holds the PopupAnimation mode; ScaleAnimator and ScrollAnimator switch on it, and a null
     * value makes those switches throw NullPointerException.
     */
    public PopupAnimation listener;

    /**
     * Leaves both target and listener null until they are assigned.
     */
    public PopupAnimator() {
    }

    public PopupAnimator(View target) {
        this(target, null);
    }

    public PopupAnimator(View target, PopupAnimation listener) {
        this.target = target;
        this.listener = listener;
    }

    public abstract void initAnimation();
    public abstract void animateShow();
    public abstract void animateDismiss();

    /**
     * Returns XPopup's global duration; the shown subclasses read XPopup.getAnimationDuration
     * directly rather than calling this.
     */
    public int getDuration(){
        return XPopup.getAnimationDuration();
    }
}
