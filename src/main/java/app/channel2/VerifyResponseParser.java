/*
 * Reads the integer "code" field from the verification response into a JsonResult for
 * VerifyResponseListener.
 */
package app.channel2;

import org.json.JSONObject;

import net.JsonParser;
import net.JsonResult;

import util.Logger;

public final class VerifyResponseParser extends JsonParser {
    public VerifyResponseParser() {
        super(0);
    }

    @Override
    public JsonResult parse(JSONObject object) {
        // A null response yields a null result.
        JsonResult res = null;
        if (object == null) {
            Logger.error("ChannelInfoVerify", "response null");
        } else {
            Logger.debug("ChannelInfoVerify", "response = " + object.toString());
            res = new JsonResult(0);
            // The default -2 matches the listener's code for failed requests, so an unreadable
            // body looks like a server error.
            int respCode = -2;
            try {
                respCode = object.getInt("code");
            } catch (Exception e) {
                // a missing or malformed code keeps -2
            }
            res.result = respCode;
        }
        return res;
    }

    /**
     * The int is ignored; this is the same as the no-argument constructor.
     */
    public VerifyResponseParser(int i) {
        super(0);
    }
}
