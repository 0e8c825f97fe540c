/*
 * Animation that sets targetView's height on each frame to startHeight + heightDelta ×
 * interpolatedTime, cast to int; for example, going from 300 to 600 gives 450 at time 0.5.
 */
package app.dialog2;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * 根据动画进度 interpolatedTime，在起始高度和终止高度之间计算当前高度，
 * 并重新设置目标控件的高度。
 */
public class HeightAnimation extends Animation {

    public final View targetView;
    public float heightDelta;
    public final int startHeight;

    public HeightAnimation(View targetView, int startHeight, int endHeight) {
        this.targetView = targetView;
        this.startHeight = startHeight;
        this.heightDelta = endHeight - startHeight;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        layoutParams.height = (int) (startHeight + heightDelta * interpolatedTime);
        // requestLayout applies the changed params on each frame; willChangeBounds returns true
        // because layout bounds change.
        targetView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
