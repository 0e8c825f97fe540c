// Stand-in for XPopup (com.lxj.xpopup, io.github.li-xiaojun:xpopup, not served): a popup along the bottom edge, as wide as the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {
    protected final FrameLayout bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        bottomPopupContainer = contentContainer;
        contentContainer.getLayoutParams().width = LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int contentGravity() {
        return Gravity.BOTTOM;
    }
}
