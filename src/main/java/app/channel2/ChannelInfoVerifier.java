/*
 * Verifies channel info with a remote service. fetchChannelInfo first waits for the config
 * blacklist check, then ConfigRequestCallback calls queryChannelInfo, which reads the API key and
 * UUID from config, sends the channel info as JSON with a SHA-256 signature, and passes the
 * response through VerifyResponseParser and VerifyResponseListener to the VerifyCallback as a
 * result code.
 */
package app.channel2;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.vivo.unionsdk.config.ConfigManager;

import net.HttpClient;

import util.Logger;

public class ChannelInfoVerifier {
    public static void queryChannelInfo(String chInfo, ChannelInfoManager.VerifyCallback callback) {
        String callbackKey = ConfigManager.InstanceHolder.getInstance().getConfig("chApiKey", "");
        String callbackUuid = ConfigManager.InstanceHolder.getInstance().getConfig("chApiUuid", "");
        if (TextUtils.isEmpty(callbackKey) || TextUtils.isEmpty(callbackUuid)) {
            // Missing credentials report -3 at once without any request, which the result handler
            // treats as a failure.
            callback.onVerified(-3);
            Logger.debug("ChannelInfoVerify", "can't verify due to config error");
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        String requestStr = buildRequestString(chInfo);
        // The signature covers the key plus this exact request string, so the string sent must be
        // the same requestStr that was signed.
        String sign = signRequest(callbackKey, requestStr);
        map.put("requestStr", requestStr);
        map.put("apiUuid", callbackUuid);
        map.put("sign", sign);
        HttpClient.request("https://channel-api.example/v1/channelinfo/query", map,
                new VerifyResponseListener(callback), new VerifyResponseParser(0));
    }

    /**
     * Skips the blacklist check and queries at once.
     */
    public static void verify(String chInfo, ChannelInfoManager.VerifyCallback callback) {
        queryChannelInfo(chInfo, callback);
    }

    public static String buildRequestString(String chInfo) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("channelinfo", chInfo);
        } catch (JSONException e) {
            Logger.exception("ChannelInfoVerify", "createRequestStr exception", e);
        }
        return jsonObject.toString();
    }

    public static String signRequest(String callbackKey, String requestStr) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            // The digest input is the key followed directly by the request JSON, encoded as UTF-8.
            byte[] digest = messageDigest.digest((callbackKey + requestStr).getBytes("UTF-8"));
            for (byte b : digest) {
                // Masking turns the signed byte into 0 to 255, e.g. byte -1 becomes 255 and so
                // "ff" instead of a negative hex string.
                int temp = b & 0xFF;
                String hexStr = Integer.toHexString(temp);
                // Pads one-digit values so each byte gives two characters, e.g. 10 gives "a" and
                // then "0A".
                if (hexStr.length() == 1) stringBuilder.append("0");
                stringBuilder.append(hexStr.toUpperCase());
            }
        } catch (Exception e) {
            Logger.exception("ChannelInfoVerify", "signLocal exception", e);
        }
        return stringBuilder.toString();
    }

    public static void fetchChannelInfo(String pkgName, String chInfo,
                                        ChannelInfoManager.VerifyCallback callback) {
        ConfigRequestCallback cb = new ConfigRequestCallback((String) chInfo, (ChannelInfoManager.VerifyCallback) callback);
        ConfigManager.InstanceHolder.getInstance().checkBlacklist(pkgName, cb);
    }
}
