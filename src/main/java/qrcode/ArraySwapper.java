/*
 * Optionally reverses the order of a ZXing ResultPoint triple by swapping its first and third
 * entries in place.
 */
package qrcode;

import com.google.zxing.ResultPoint;

public final class ArraySwapper {

    public final boolean enabled;

    public ArraySwapper(boolean enabled) {
        this.enabled = enabled;
    }

    // Swaps the first and third points when enabled
    public void swap(ResultPoint[] array) {
        if (enabled && array != null) {
            // A null or shorter array is left untouched, and entries past index 2 never move.
            if (array.length >= 3) {
                ResultPoint temp = array[0];
                array[0] = array[2];
                array[2] = temp;
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }
    
}
