// Stand-in for ShadowLayout (com.github.lihangleo2:ShadowLayout, not served): a FrameLayout that draws a
// stroke around its children; the shadow itself is not drawn.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        // Unlike the library, its own layout attributes are not read; no stroke shows until
        // setStrokeWidth gets a positive width.
        super(context, attrs);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(0);
        setWillNotDraw(false);
    }

    public void setStrokeColor(int color) {
        strokePaint.setColor(color);
        invalidate();
    }

    public void setStrokeWidth(float width) {
        strokePaint.setStrokeWidth(width);
        invalidate();
    }

    public float dip2px(float dipValue) {
        return dipValue * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float w = strokePaint.getStrokeWidth();
        if (w > 0) canvas.drawRect(w / 2, w / 2, getWidth() - w / 2, getHeight() - w / 2, strokePaint);
    }
}
