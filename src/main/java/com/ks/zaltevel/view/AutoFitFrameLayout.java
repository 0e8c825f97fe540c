/*
 * A frame layout that fits a box of aspectRatio inside the offered space. When the ratio of the
 * content area, without padding, differs by 1% or more, it shrinks whichever side is too long and
 * measures both sides exactly. Within that tolerance the original specs pass through untouched,
 * unlike AspectFrameLayout, which always forces exact specs. setAspectRatio rejects negatives and
 * requests layout on change.
 */
package com.ks.zaltevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class AutoFitFrameLayout extends FrameLayout {
    public double aspectRatio = -1.0d;

    public AutoFitFrameLayout(Context context) {
        super(context);
    }

    public AutoFitFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            int paddingHorizontal = getPaddingLeft() + getPaddingRight();
            int paddingVertical = getPaddingTop() + getPaddingBottom();
            widthSize = widthSize - paddingHorizontal;
            heightSize = heightSize - paddingVertical;
            double ratio = (double) widthSize / (double) heightSize;
            // A positive diff means the content is too tall for the target. Example: with a ratio
            // of 4/3 and a 900x900 box, diff is 0.333 and the height becomes 675. With a ratio of
            // 0.75, diff is -0.25 and the width becomes 675.
            double diff = aspectRatio / ratio - 1.0d;
            // A 0-by-0 content box gives a NaN diff, which also enters this branch and takes the
            // width path.
            if (!(Math.abs(diff) < 0.01d)) {
                if (diff > 0.0d) {
                    heightSize = (int) (((double) widthSize) / aspectRatio);
                } else {
                    widthSize = (int) (((double) heightSize) * aspectRatio);
                }
                // Padding is added back after fitting the content box.
                widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize + paddingHorizontal, View.MeasureSpec.EXACTLY);
                heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize + paddingVertical, View.MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAspectRatio(double ratio) {
        // Zero is accepted and turns fitting off, since onMeasure requires a value above zero.
        if (ratio < 0.0d) {
            throw new IllegalArgumentException();
        }
        if (aspectRatio != ratio) {
            aspectRatio = ratio;
            requestLayout();
        }
    }
}
