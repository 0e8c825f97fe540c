package app.web;

import android.text.TextUtils;

import app.util5.AppConfigManager;
import app.util5.DeviceSize;

public class JsHelper {
    public String tag = "JsHelper";

    /**
     * Example: "p?h5bgimageflag=a&x=1" looks up config key "a"; null or empty input returns "".
     */
    public final String parseBgImageUrl(String str) {
        String str2 = "";
        if (str == null || TextUtils.isEmpty(str)) {
            return str2;
        }
        String findSegment = findSegment(str.trim(), "?", null);
        if (!TextUtils.isEmpty(findSegment)) {
            if (findSegment.contains("&")) {
                findSegment = findSegment(findSegment, "&", "h5bgimageflag");
            }
            if (!TextUtils.isEmpty(findSegment)) {
                String[] split = findSegment.split("[=]");
                if (split.length > 1 && "h5bgimageflag".equalsIgnoreCase(split[0])) {
                    str2 = (String) AppConfigManager.getConfigMap().get(split[1]);
                }
            }
        }
        if (!TextUtils.isEmpty(str2)) {
            // Placeholders take screen sizes, e.g. "(width)" becomes "1080" on a 1080-wide screen.
            str2 = str2.replace("(height)", String.valueOf(DeviceSize.getScreenHeight())).replace("(width)", String.valueOf(DeviceSize.getScreenWidth()));
        }
        return str2;
    }

    /* Returns the first segment containing str3, or the second segment when str3 is empty. */
    public final String findSegment(String str, String str2, String str3) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        // str2 becomes a regex character class, so each of its characters is a separate delimiter.
        String[] split = str.split("[" + str2 + "]");
        if (split == null) {
            return null;
        }
        if (!TextUtils.isEmpty(str3)) {
            for (String str4 : split) {
                if (str4 != null && str4.contains(str3)) {
                    return str4;
                }
            }
            return null;
        } else if (split.length <= 1) {
            return null;
        } else {
            return split[1];
        }
    }
}
