/*
 * Coordinates catching up on orders. queryOrders and submitOrderNumbers send commands through the
 * ChannelReporter singleton. queryOrderStatus and postOrderNumbers POST parameter maps through
 * HttpClient, using parsers and callbacks that hold a reference back to this helper. The status
 * query's parser feeds the returned data array into reportOrders, which builds OrderInfo objects,
 * reports their numbers and hands the list to the ListCallback.
 */
package order.reorder;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import payment.ListCallback;
import payment.OrderInfo;

import util.Logger;
import util.ShareConfigHelper;

import report.Report;
import report.ReportSender;

import net.HttpClient;

import account.UserInfoStore;

import model.UserInfo;

import api.ApiConstants;

import vivo.union.command.ChannelReporter;
import vivo.union.command.ReservedCommand30004;
import union.command.SubmitOrdersCommand;

import app.union.WebManager;

/**
 * 补单辅助类：查询、提交并上报补单订单
 */
public class ReOrderHelper {
    /**
     * Every method except joinOrderNumbers dereferences this, so it must be non-null before they
     * are called.
     */
    public Context context;
    /**
     * When null, reportOrders returns without parsing, reporting or calling back.
     */
    public ListCallback listener;

    public ReOrderHelper(Context context, ListCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 拼接订单号，最多取前100条，以“|”分隔；列表为空时返回 null
     */
    public final String joinOrderNumbers(List<String> list) {
        String orderNumber = null;
        if (list != null && !list.isEmpty()) {
            // At most the first 100 entries are read, and empty or null ones are skipped, so fewer
            // than 100 numbers may be joined.
            int count = Math.min(list.size(), 100);
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < count; i++) {
                if (!TextUtils.isEmpty(list.get(i))) {
                    // A separator is added only between kept entries: ["a", "", "b"] becomes
                    // "a|b", with no leading or doubled bar.
                    if (sb.length() > 0) {
                        sb.append("|");
                    }
                    sb.append(list.get(i));
                }
            }
            // If every counted entry is empty, the result is "" rather than null. Callers use
            // TextUtils.isEmpty, which covers both cases.
            orderNumber = sb.toString();
        }
        return orderNumber;
    }

    public void queryOrders() {

        // The command goes out under this app's package name, and nothing is returned or awaited
        // here.
        ReservedCommand30004 instruction = new ReservedCommand30004();
        ChannelReporter.getInstance().sendCommand(context.getPackageName(), instruction);
    }

    /**
     * 解析订单 JSON 数组，上报订单号并回调订单列表
     */
    public void reportOrders(String json) {
        // Null or empty text returns early, before the listener check.
        if (TextUtils.isEmpty(json)) {
            return;
        }
        if (listener != null) {
            try {
                List<OrderInfo> orderList = new ArrayList<>();
                JSONArray array = new JSONArray(json);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < array.length(); i++) {
                    // Each element needs both the cpOrderNumber and orderNumber keys. A missing
                    // key throws JSONException, which aborts the whole batch, so no partial list
                    // is reported.
                    JSONObject obj = (JSONObject) array.get(i);
                    OrderInfo.Builder item = new OrderInfo.Builder(0);
                    item.cpOrderNumber = obj.getString("cpOrderNumber");
                    item.orderNumber = obj.getString("orderNumber");
                    orderList.add(new OrderInfo(item));
                    builder.append(obj.getString("orderNumber"));
                    // Commas go only between elements, so orders A and B give "A,B", unlike the
                    // '|' joining used for submission.
                    if (i < array.length() - 1) {
                        builder.append(",");
                    }
                }
                // An empty array ("[]") sends no report and skips the callback.
                if (!orderList.isEmpty()) {
                    // 上报补单订单号
                    Report.report(context, "9029", builder.toString());
                    listener.onList(orderList);
                }
            } catch (JSONException e) {
                // On a parse failure only the message is logged and the listener is never called.
                Logger.e("ReOrderHelper", e.getMessage());
            }
        }
    }

    /**
     * The results come back through QueryOrderParser into reportOrders. The openid is read from
     * WebManager's user info and is left out when that is null.
     */
    public void queryOrderStatus(String orderNumber, String appId) {
        Map<String, String> params = new HashMap<>();
        // The common parameters go in first, so the explicit puts below overwrite any keys with
        // the same name.
        ReportSender.addCommonParams(params, context);
        params.put("sdkVersion", "sdk_4.6.0.1");
        params.put("apkVersion", "apk_default");
        params.put("packageName", context.getPackageName());
        params.put("imei", ShareConfigHelper.getImei(context));
        params.put("model", ShareConfigHelper.getModel());
        UserInfo userInfo = WebManager.getInstance().getCallback();
        if (userInfo != null) {
            params.put("openid", userInfo.getOpenId());
        }
        params.put("appId", appId);

        HttpClient.post(ApiConstants.QUERY_ORDER_STATUS, params, new QueryOrderCallback(this), new QueryOrderParser(this));
    }

    /**
     * 提交补单订单号命令
     */
    public void submitOrderNumbers(List<String> list) {
        String orderNumber = joinOrderNumbers(list);
        // A null list, an empty list, or one whose first 100 entries are all empty sends no
        // command.
        if (!TextUtils.isEmpty(orderNumber)) {
            SubmitOrdersCommand instruction = new SubmitOrdersCommand();
            instruction.setOrderNumbers(orderNumber);

            ChannelReporter.getInstance().sendCommand(context.getPackageName(), instruction);
        }
    }

    /**
     * 向服务端上报订单号
     */
    public void postOrderNumbers(List<String> list, String appId) {
        String orderNumber = joinOrderNumbers(list);
        // The same empty check as submitOrderNumbers prevents a request that has no order numbers.
        if (TextUtils.isEmpty(orderNumber)) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        ReportSender.addCommonParams(params, context);
        params.put("sdkVersion", "sdk_4.6.0.1");
        params.put("apkVersion", "apk_default");
        params.put("packageName", context.getPackageName());
        params.put("imei", ShareConfigHelper.getImei(context));
        params.put("model", ShareConfigHelper.getModel());
        params.put("orderNumber", orderNumber);

        // Unlike queryOrderStatus, the openid here comes from UserInfoStore keyed by
        // USER_INFO_TYPE.
        UserInfo userInfo = UserInfoStore.getUserInfo(ApiConstants.USER_INFO_TYPE);
        if (userInfo != null) {
            params.put("openid", userInfo.getOpenId());
        }
        params.put("appId", appId);

        // PostOrderParser discards the response body, and PostOrderCallback only logs the outcome.
        HttpClient.post(ApiConstants.POST_ORDER_NUMBERS, params, new PostOrderCallback(this), new PostOrderParser(this));
    }

}
