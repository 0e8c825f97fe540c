/*
 * Handles the order upload response for ReOrderHelper.postOrderNumbers. It ignores the JSON body
 * and always returns a new JsonResult built with 0.
 */
package order.reorder;

import net.JsonParser;
import net.JsonResult;

import org.json.JSONObject;

public class PostOrderParser extends JsonParser {
    public final ReOrderHelper helper;

    public PostOrderParser(ReOrderHelper helper) {
        super(0);
        this.helper = helper;
    }


    @Override
    public JsonResult parse(JSONObject jsonObject) {
        return new JsonResult(0);
    }
}
