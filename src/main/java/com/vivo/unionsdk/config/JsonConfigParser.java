/*
 * Turns the config response into the String-to-String Map that ConfigCallback reads through
 * getData.
 */
package com.vivo.unionsdk.config;

import android.content.Context;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.JsonParser;
import net.JsonResult;

import org.json.JSONException;
import org.json.JSONObject;

class JsonConfigParser extends JsonParser {
    public JsonConfigParser(Context context) {
        super(0);
    }

    @Override
    public JsonResult parse(JSONObject jSONObject) throws JSONException {
        JSONObject dataJson = jSONObject.getJSONObject("data");
        // The value field holds a JSON object stored as a string, e.g.
        // {"data":{"value":"{\"k\":\"v\"}"}}, so it is parsed a second time. A missing data or
        // value field throws JSONException.
        String str = dataJson.getString("value");
        JSONObject valueJson = new JSONObject(str);
        Map<String, String> map = new HashMap<>();
        Iterator iterator = valueJson.keys();
        while (iterator.hasNext()) {
            String key = (String)iterator.next();
            String value = valueJson.getString(key);
            map.put(key, value);
        }
        JsonResult result = new JsonResult(0);
        result.data = map;
        return result;
    }
}
