// Stand-in for XPopup (com.lxj.xpopup, io.github.li-xiaojun:xpopup, not served): helpers; the blur is a plain box blur over the bitmap's pixels.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Bitmap;

public class XPopupUtils {
    public static Bitmap renderScriptBlur(Context context, Bitmap source, float radius, boolean scaleDown) {
        Bitmap bitmap = scaleDown
                ? Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / 4), Math.max(1, source.getHeight() / 4), true)
                : source.copy(Bitmap.Config.ARGB_8888, true);
        // Any radius goes through, divided by 4 when scaled down and at least 1, while
        // RenderScript's intrinsic blur rejects radii above 25.
        int w = bitmap.getWidth(), h = bitmap.getHeight(), r = Math.max(1, (int) (scaleDown ? radius / 4 : radius));
        int[] in = new int[w * h], out = new int[w * h];
        bitmap.getPixels(in, 0, w, 0, 0, w, h);
        blur(in, out, w, h, r, 1, w);
        blur(out, in, h, w, r, w, 1);
        Bitmap result = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        result.setPixels(in, 0, w, 0, 0, w, h);
        return result;
    }

    /** One box-blur pass along lines of length len (step along, lineStep between lines). */
    private static void blur(int[] src, int[] dst, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++, n++) {
                    int c = src[base + k * step];
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                }
                dst[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
