package net;

import org.json.JSONException;
import org.json.JSONObject;

/** Turns the JSON body of a response into a {@link JsonResult}. */
public abstract class JsonParser {
    public JsonParser(int flag) {
    }

    public abstract JsonResult parse(JSONObject json) throws JSONException;
}
