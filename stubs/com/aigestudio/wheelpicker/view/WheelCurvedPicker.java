// Stand-in for WheelPicker 1.0.x (com.aigestudio.wheelpicker, cn.aigestudio.wheelpicker:WheelPicker, not served): a wheel drawn as a curved drum (items shrink and fade away from the centre).
package com.aigestudio.wheelpicker.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class WheelCurvedPicker extends WheelCrossPicker {
    public WheelCurvedPicker(Context context) {
        super(context);
    }

    public WheelCurvedPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawItem(Canvas canvas, String text, float x, float y, float distance) {
        float scale = (float) Math.cos(Math.min(Math.abs(distance) / (itemCount / 2f + 1), 1f) * Math.PI / 2);
        canvas.save();
        canvas.scale(1f, Math.max(scale, 0.1f), x, y);
        int alpha = paint.getAlpha();
        paint.setAlpha((int) (255 * Math.max(scale, 0.2f)));
        super.drawItem(canvas, text, x, y, distance);
        paint.setAlpha(alpha);
        canvas.restore();
    }
}
