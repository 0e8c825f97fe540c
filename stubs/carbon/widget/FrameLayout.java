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

    private int stroke;

    /** The stroke colour Carbon draws (option adapters and course views set it); the stand-in keeps it and draws no stroke. */
    public int getStroke() {
        return stroke;
    }

    public void setStroke(int color) {
        stroke = color;
        invalidate();
    }
}
