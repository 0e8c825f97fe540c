/*
 * Receives the HTTP outcome of ReOrderHelper.postOrderNumbers. Both success and failure are only
 * logged under the ReOrderHelper tag, and the response contents are not examined.
 */
package order.reorder;

import net.ErrorResponse;
import net.JsonResult;
import net.RequestListener;

import util.Logger;

public class PostOrderCallback implements RequestListener {
    public final ReOrderHelper helper;

    public PostOrderCallback(ReOrderHelper helper) {
        this.helper = helper;
    }


    @Override
    public void onSuccess(JsonResult result) {
        Logger.i("ReOrderHelper", "post order success");
    }

    @Override
    public void onFailure(ErrorResponse error) {
        Logger.i("ReOrderHelper", "post order fail");
    }
}
