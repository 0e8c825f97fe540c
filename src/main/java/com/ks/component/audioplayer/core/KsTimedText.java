/*
 * Pairs a timed text string with its bounds rectangle, both set in the constructor and returned by
 * the getters as stored.
 */
package com.ks.component.audioplayer.core;

import android.graphics.Rect;

public final class KsTimedText {
    private Rect mTextBounds = null;
    private String mTextChars = null;

    public KsTimedText(Rect bounds, String text) {
        this.mTextBounds = bounds;
        this.mTextChars = text;
    }

    public Rect getBounds() {
        return this.mTextBounds;
    }

    public String getText() {
        return this.mTextChars;
    }
}
