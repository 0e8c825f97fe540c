/*
 * Parser paired with RealNameCallback: it reads the integer stat and age fields of the response
 * JSON through JsonUtils into a new RealNameResult.
 */
package app.sdk;

import org.json.JSONObject;

import net.JsonParser;
import net.JsonResult;
import util.JsonUtils;

/**
 * 实名认证的解析
 */
public class RealNameParser extends JsonParser {

    public final FallbackSdk sdk;

    public RealNameParser(final FallbackSdk sdk) {
        super(0);
        this.sdk = sdk;
    }

    @Override
    public JsonResult parse(JSONObject jsonObject) {
        RealNameResult result = new RealNameResult(0);
        result.setStat(JsonUtils.getInt(jsonObject, "stat"));
        result.setAge(JsonUtils.getInt(jsonObject, "age"));
        return result;
    }
}
