package app.dialog2;

import android.view.animation.Animation;

/**
 * 空实现的动画监听器，按需覆写回调。
 */
public class BaseAnimationListener implements Animation.AnimationListener {

    /**
     * flag is ignored. Subclasses override only the callbacks they need.
     */
    public BaseAnimationListener(int flag) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
