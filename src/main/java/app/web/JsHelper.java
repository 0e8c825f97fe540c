/*
 * Extracts a background image address from a page URL. The query string is searched for an
 * h5bgimageflag parameter, its value is used as a key into the AppConfigManager config map, and
 * the (height) and (width) placeholders in the result are replaced with the screen size.
 * findSegment does the splitting for both the query and its parameters.
 */
package app.web;

import android.text.TextUtils;

import app.util5.AppConfigManager;
import app.util5.DeviceSize;

public class JsHelper {
    public String tag = "JsHelper";

    public final String parseBgImageUrl(String url) {
        String imageUrl = "";
        if (url == null || TextUtils.isEmpty(url)) {
            return imageUrl;
        }
        // With a null key findSegment returns the text after the first '?', so
        // 'a/b?x=1&h5bgimageflag=k' gives 'x=1&h5bgimageflag=k'.
        String findSegment = findSegment(url.trim(), "?", null);
        if (!TextUtils.isEmpty(findSegment)) {
            if (findSegment.contains("&")) {
                // Picks the first parameter containing the flag name, here 'h5bgimageflag=k'; a
                // query with a single parameter is used as it is.
                findSegment = findSegment(findSegment, "&", "h5bgimageflag");
            }
            if (!TextUtils.isEmpty(findSegment)) {
                String[] split = findSegment.split("[=]");
                // The parameter name must equal the flag ignoring case and must have a value after
                // '='.
                if (split.length > 1 && "h5bgimageflag".equalsIgnoreCase(split[0])) {
                    imageUrl = AppConfigManager.getConfigMap().get(split[1]);
                }
            }
        }
        if (!TextUtils.isEmpty(imageUrl)) {
            // Example: on a 1080 by 1920 screen, '...?w=(width)&h=(height)' becomes
            // '...?w=1080&h=1920'.
            imageUrl = imageUrl.replace("(height)", String.valueOf(DeviceSize.getScreenHeight())).replace("(width)", String.valueOf(DeviceSize.getScreenWidth()));
        }
        return imageUrl;
    }

    /* Returns the first segment containing key, or the second segment when key is empty. */
    public final String findSegment(String text, String delimiters, String key) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // delimiters becomes a regex character class, so each of its characters is a separate delimiter.
        String[] split = text.split("[" + delimiters + "]");
        if (split == null) {
            return null;
        }
        if (!TextUtils.isEmpty(key)) {
            for (String segment : split) {
                if (segment != null && segment.contains(key)) {
                    return segment;
                }
            }
            // A key was given but no segment contains it.
            return null;
        } else if (split.length <= 1) {
            return null;
        } else {
            return split[1];
        }
    }
}
