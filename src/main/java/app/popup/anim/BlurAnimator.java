/*
 * Sets the target's background to a blurred copy of snapshot, optionally tinted with XPopup's
 * shadow colour. Show and dismiss do nothing, so the whole effect appears at once in
 * initAnimation. snapshot and target must be set before initAnimation runs.
 */
package app.popup.anim;

import android.animation.FloatEvaluator;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;

public class BlurAnimator extends PopupAnimator {
    public Bitmap snapshot;

    public FloatEvaluator floatEvaluator = new FloatEvaluator();
    /**
     * When true, initAnimation draws the shadow colour over the blurred bitmap.
     */
    public boolean tinted = false;

    public BlurAnimator() {
        super();
    }

    public BlurAnimator(View target) {
        super(target, null);
    }

    @Override
    public void initAnimation() {
        // Blurs snapshot with a radius of 25 through XPopupUtils.renderScriptBlur.
        Bitmap bmp = XPopupUtils.renderScriptBlur(target.getContext(), snapshot, 25.0F, true);
        Drawable drawable = new BitmapDrawable(target.getResources(), bmp);

        if (tinted) {
            // SRC_OVER draws the shadow colour on top of the blurred pixels, so a partly
            // transparent shadow colour lets the blur show through.
            drawable.setColorFilter(XPopup.getShadowBgColor(), PorterDuff.Mode.SRC_OVER); //colorFilter
        }
        target.setBackground(drawable);
    }

    @Override
    public void animateShow() {

    }

    @Override
    public void animateDismiss() {

    }
}
