/*
 * Turns the order status response into helper work. It pulls the "data" array and passes its text
 * to ReOrderHelper.reportOrders, then returns null on every path that completes.
 */
package order.reorder;

import net.JsonParser;
import net.JsonResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.Logger;

public class QueryOrderParser extends JsonParser {
    public final ReOrderHelper helper;

    public QueryOrderParser(ReOrderHelper helper) {
        super(0);
        this.helper = helper;
    }


    @Override
    public JsonResult parse(JSONObject jsonObject) throws JSONException {
        // org.json throws JSONException here when "data" is absent or not an array, and the
        // exception propagates out of parse.
        JSONArray array = jsonObject.getJSONArray("data");
        if (array == null) {
            Logger.e("ReOrderHelper", "no data response.");
            return null;
        }
        // reportOrders parses this text a second time into OrderInfo objects, so the JSON must
        // stay a plain array of order objects.
        helper.reportOrders(array.toString());
        return null;
    }
}
