/*
 * Receives the HTTP outcome of ReOrderHelper.queryOrderStatus and only logs success or failure.
 * The actual order data reaches the helper through QueryOrderParser, not through this callback.
 */
package order.reorder;

import net.ErrorResponse;
import net.JsonResult;
import net.RequestListener;

import util.Logger;

public class QueryOrderCallback implements RequestListener {
    public final ReOrderHelper helper;

    public QueryOrderCallback(ReOrderHelper helper) {
        this.helper = helper;
    }



    @Override
    public void onSuccess(JsonResult result) {
        Logger.i("ReOrderHelper", "query order success");
    }

    @Override
    public void onFailure(ErrorResponse error) {
        Logger.i("ReOrderHelper", "query order fail");
    }
}
