// Stand-in for Carbon's FrameLayout (carbon.widget, tk.zielony:carbon, not served): the plain android.widget.FrameLayout.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

public class FrameLayout extends android.widget.FrameLayout {
    public FrameLayout(Context context) {
        super(context);
    }

    public FrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int strokeColor;

    // Carbon draws its stroke in this colour; the plain layout only keeps it.
    public void setStroke(int color) {
        strokeColor = color;
        invalidate();
    }
}
