// Stand-in for Carbon's ConstraintLayout (carbon.widget, tk.zielony:carbon, not served): the plain androidx.constraintlayout.widget.ConstraintLayout.
package carbon.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Carbon's own layout reads and draws its corner, stroke and shadow attributes; this one ignores
 * them.
 */
public class ConstraintLayout extends androidx.constraintlayout.widget.ConstraintLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
