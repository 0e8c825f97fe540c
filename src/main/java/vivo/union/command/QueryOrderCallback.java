/*
 * Handles the CODE_30005 reply by passing its order list string to
 * CallbackDispatcher.onQueryOrder.
 */
package vivo.union.command;

import android.content.Context;
import android.text.TextUtils;
import union.CallbackDispatcher;

public class QueryOrderCallback extends BaseCallback {
    public static final String QUERY_ORDER_CALLBACK_NAME = "QueryOrderCallback";
    public static final String ORDER_LIST_KEY = "orderList";

    public QueryOrderCallback() {
        super(CommandConstants.CODE_30005);
    }

    @Override
    public void handleResult(Context context, boolean isSuccess) {
        String orderInfoList = getParam(ORDER_LIST_KEY);
        // An empty or absent list ends the method early, so onQueryOrder is never called with null
        // or "" and listeners get no call at all.
        if (TextUtils.isEmpty(orderInfoList)) {
            return;
        }
        CallbackDispatcher.getInstance().onQueryOrder(orderInfoList);
    }

    @Override
    public void onFailure(Context context, String errorMsg) {
        super.onFailure(context, errorMsg);
    }
}
