// Stand-in for XPopup (com.lxj.xpopup, io.github.li-xiaojun:xpopup, not served): a popup centred on the screen, no wider than getMaxWidth().
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.View;

public class CenterPopupView extends BasePopupView {
    public CenterPopupView(Context context) {
        super(context);
    }

    /**
     * Always 72 % of the display width; the library uses a maxWidth from the popup's options
     * first.
     */
    protected int getMaxWidth() {
        return (int) (getResources().getDisplayMetrics().widthPixels * 0.72f);
    }

    protected int getMaxHeight() {
        return 0;
    }

    @Override
    protected void measureChildWithMargins(View child, int widthSpec, int widthUsed, int heightSpec, int heightUsed) {
        int maxWidth = getMaxWidth(), maxHeight = getMaxHeight();
        if (maxWidth > 0) widthSpec = MeasureSpec.makeMeasureSpec(Math.min(maxWidth, MeasureSpec.getSize(widthSpec)), MeasureSpec.AT_MOST);
        if (maxHeight > 0) heightSpec = MeasureSpec.makeMeasureSpec(Math.min(maxHeight, MeasureSpec.getSize(heightSpec)), MeasureSpec.AT_MOST);
        super.measureChildWithMargins(child, widthSpec, widthUsed, heightSpec, heightUsed);
    }
}
