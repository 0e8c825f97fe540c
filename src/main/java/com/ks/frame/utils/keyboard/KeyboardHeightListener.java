/*
 * Callback that receives a keyboard height together with the orientation value.
 */
package com.ks.frame.utils.keyboard;

public interface KeyboardHeightListener {
    void onHeightChanged(int height, int orientation);
}
