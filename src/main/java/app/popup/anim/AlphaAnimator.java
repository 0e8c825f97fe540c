/*
 * Fades the target view in on show and out on dismiss, using XPopup's global animation duration.
 * initAnimation sets alpha to 0, so it must run before animateShow for the fade-in to start from
 * transparent.
 */
package app.popup.anim;

import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;

public class AlphaAnimator extends PopupAnimator {

    public AlphaAnimator(View target) {
        super(target, null);
    }

    public AlphaAnimator(View target, PopupAnimation popupAnimation) {
        super(target, popupAnimation);
    }

    @Override
    public void initAnimation() {
        target.setAlpha(0f);
    }

    @Override
    public void animateShow() {
        // withLayer renders the view into a hardware layer for the length of the fade.
        target.animate()
                .alpha(1f)
                .setDuration(XPopup.getAnimationDuration())
                .withLayer()
                .start();
    }

    @Override
    public void animateDismiss() {
        // Fades from the current alpha to 0, so a dismiss during the show fade continues from
        // wherever the fade had reached.
        target.animate()
                .alpha(0f)
                .setDuration(XPopup.getAnimationDuration())
                .withLayer()
                .start();
    }
}
