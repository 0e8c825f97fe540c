// Stand-in for ParallaxBackLayout (com.github.anzewei:parallaxbacklayout, not served): the swipe-back
// container; the app's shadow drawers read its edge and the system-bar offsets.
package com.github.anzewei.parallaxbacklayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class ParallaxBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    private int edgeFlag = EDGE_LEFT;
    private int systemLeft, systemTop;

    public ParallaxBackLayout(Context context) {
        super(context);
    }

    public int getEdgeFlag() {
        return edgeFlag;
    }

    public int getSystemLeft() {
        return systemLeft;
    }

    public int getSystemTop() {
        return systemTop;
    }
}
