package codec;

import android.util.Base64;

/**
 * Base64 for the page parameters carried in scheme URLs (one line, no wrapping).
 */
public final class Base64Util {

    private Base64Util() {
    }

    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
