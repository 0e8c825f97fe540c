/*
 * Reads the channel block from an APK as UTF-8 JSON text and flattens the top-level JSON object
 * into a String map. It then builds a ChannelInfo, passing the "channel" entry separately from the
 * remaining entries.
 */
package app.channel;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道信息读取
 */
public final class ChannelInfoReader {
    /**
     * 渠道标识
     */
    public static final String CHANNEL_KEY = "channel";

    /**
     * 获取渠道号
     *
     * @param file APK文件
     * @return {@link ChannelInfo}
     */
    public static ChannelInfo readChannelInfo(File file) {
        Map<String, String> map = readChannelMap(file);
        if (map == null) {
            return null;
        }
        String channel = map.get(CHANNEL_KEY);
        // Removing the key after reading it leaves only the extra entries in the map. For example,
        // {"channel":"a","x":"1"} gives channel "a" and map {x=1}. A missing key gives a null
        // channel.
        map.remove(CHANNEL_KEY);
        return new ChannelInfo(channel, map);
    }

    /**
     * 获取渠道信息Map
     *
     * @param file {@link File}
     * @return {@link Map<String, String>}
     */
    public static Map<String, String> readChannelMap(File file) {
        String value = readChannelJson(file);
        if (value == null) {
            return null;
        }

        // Any JSONException, such as text that is not a JSON object, discards the whole map and
        // returns null rather than a partial result.
        try {
            JSONObject jsonObject = new JSONObject(value);
            Iterator<?> iterable = jsonObject.keys();

            Map<String, String> map = new HashMap<>();
            while (iterable.hasNext()) {
                String key = iterable.next().toString();
                String val = jsonObject.getString(key);
                map.put(key, val);
            }

            return map;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String readChannelJson(File file) {
        // 渠道信息数据块的 ID
        return ApkZipReader.readIdString(file, 1903654775);
    }
}
