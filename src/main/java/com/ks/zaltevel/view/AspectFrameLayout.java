/*
 * A frame layout that, once a positive aspectRatio is set, measures itself exactly so the area
 * inside its padding matches that width-to-height ratio. It keeps the offered width and derives
 * the height from it. setAspectRatio stores a changed ratio and requests layout. A ratio of zero
 * or the default -1 leaves measurement entirely to FrameLayout.
 */
package com.ks.zaltevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;

public class AspectFrameLayout extends FrameLayout {
    /**
     * -1 means no ratio. Writing the public field directly skips the requestLayout that
     * setAspectRatio does.
     */
    public double aspectRatio = -1.0d;

    public AspectFrameLayout(Context context) {
        super(context);
    }


    public AspectFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AspectFrameLayout(Context context, AttributeSet attributeSet, @AttrRes int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
            // horizontalPadding holds left + right and is removed from and added back to the
            // width. verticalPadding does the same for top + bottom and the height.
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int verticalPadding = getPaddingTop() + getPaddingBottom();
            widthSize = widthSize - horizontalPadding;
            heightSize = heightSize - verticalPadding;
            // A zero content height with a positive width gives an infinite ratio, so the test
            // below fails and the height is recomputed from the width.
            double ratio = (double) widthSize / (double) heightSize;
            // Within 1% the offered height is kept. Example: with a ratio of 16/9, a content width
            // of 1080 and an offered height of 600, the ratio is 1.8, and 1.778/1.8 - 1 is about
            // -0.012, so the height becomes 1080/1.778 = 607.
            if (Math.abs(this.aspectRatio / ratio - 1.0d) >= 0.01d) {
                heightSize = (int) (((double) widthSize) / this.aspectRatio);
            }
            // Both dimensions are forced exact whenever a ratio is set.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(widthSize + horizontalPadding, View.MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(heightSize + verticalPadding, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setAspectRatio(double ratio) {
        // Zero passes this check and turns the ratio off, just like -1 does.
        if (ratio < 0.0d) {
            throw new IllegalArgumentException("ratio < 0");
        }
        // An unchanged value skips a needless relayout.
        if (this.aspectRatio != ratio) {
            this.aspectRatio = ratio;
            requestLayout();
        }
    }

}
