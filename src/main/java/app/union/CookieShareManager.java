/*
 * Moves a shared login cookie between CookieCodec storage and the WebView CookieManager.
 * updateShareCookie writes a cookie string under the user's openId through CookieCodec.
 * syncShareCookie takes the stored user's openId, or CookieCodec's main openId when that user has
 * none. It decodes the stored cookie string, splits it with parseCookies, and sets each name=value
 * pair in CookieManager before flushing. One shared instance is held by SingletonHolder.
 */
package app.union;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import account.UserInfo;
import store.UserInfoStore;
import util.CookieCodec;
import util.Logger;

public class CookieShareManager {

    public CookieShareManager() {
    }

    public CookieShareManager(int i) {
    }

    public static final class SingletonHolder {
        public static final CookieShareManager instance = new CookieShareManager(0);

        public static CookieShareManager get() {
            return instance;
        }
    }

    /**
     * Splits on ';' and then on the first '=' only, so "a=1; b=x=y" yields a→"1" and b→"x=y". Keys
     * are trimmed but values keep their whitespace. Pairs without '=' are dropped, and a later
     * duplicate key overwrites an earlier one. Null or empty input gives an empty map.
     */
    public static Map parseCookies(String cookies) {
        HashMap hashMap = new HashMap();
        if (TextUtils.isEmpty(cookies)) {
            return hashMap;
        }
        for (String pair : cookies.split(";")) {
            if (!TextUtils.isEmpty(pair)) {
                String[] split = pair.split("=", 2);
                if (split.length == 2) {
                    hashMap.put(split[0].trim(), split[1]);
                }
            }
        }
        return hashMap;
    }

    public static CookieShareManager getInstance() {
        return SingletonHolder.get();
    }

    public boolean updateShareCookie(UserInfo userInfo, String cookie) {
        String openId = userInfo != null ? userInfo.getOpenId() : null;
        if (TextUtils.isEmpty(openId) || TextUtils.isEmpty(cookie)) {
            return false;
        }
        try {
            boolean update = CookieCodec.update(openId, cookie);
            // clear runs even when update returned false, and the update result is returned only
            // after it.
            CookieCodec.clear(openId);
            return update;
        } catch (Exception e) {
            Logger.info("CookieShareManager", "updateShareCookie failed error = " + e.toString());
            return false;
        }
    }

    /**
     * A null callback makes the whole method a no-op; otherwise onFinish is called exactly once on
     * every path, including when decoding or setting cookies throws.
     */
    public void syncShareCookie(OnFinishCallback onFinishCallback) {
        if (onFinishCallback != null) {
            String openId = null;
            // When UserInfoStore has no user for the empty key, openId stays null and the method
            // finishes early without asking CookieCodec for a main openId.
            UserInfo user = UserInfoStore.getUser("");
            if (user != null) {
                openId = user.getOpenId();
                if (TextUtils.isEmpty(openId)) {
                    openId = CookieCodec.getMainOpenId();
                    Logger.info("CookieShareManager", "syncShareCookie other mainOpenId = " + openId);
                    // reportSwitch is sent only on this fallback and reports whether the main
                    // openId came back empty.
                    WebManager.getInstance().reportSwitch(openId);
                }
            }
            if (TextUtils.isEmpty(openId)) {
                Logger.info("CookieShareManager", "syncShareCookie mainOpenId is empty !");
                onFinishCallback.onFinish();
                return;
            }
            try {
                String decode = CookieCodec.decode(openId);
                if (!TextUtils.isEmpty(decode)) {
                    CookieManager.getInstance().setAcceptCookie(true);
                    // Each pair is set under an empty URL string; flush persists all pairs once,
                    // after the loop.
                    for (Map.Entry entry : (Set<Map.Entry>) parseCookies(decode).entrySet()) {
                        CookieManager.getInstance().setCookie("", ((String) entry.getKey()) + "=" + ((String) entry.getValue()));
                    }
                    CookieManager.getInstance().flush();
                }
            } catch (Exception e) {
                Logger.error("CookieShareManager", "set cookie error = " + e.toString());
            } finally {
                onFinishCallback.onFinish();
            }
        }
    }
}
