/*
 * Handles the CODE_20003 reply by reading the login type and reporting it through
 * CallbackDispatcher.onLoginCancel.
 */
package vivo.union.command;

import android.content.Context;
import android.text.TextUtils;
import union.CallbackDispatcher;

public class LoginCancelCallback extends BaseCallback {
    public static final String LOGIN_CANCEL_CALLBACK_NAME = "LoginCancelCallback";
    public static final String LOGIN_TYPE_KEY = "loginType";

    public LoginCancelCallback() {
        super(CommandConstants.CODE_20003);
    }

    @Override
    public void handleResult(Context context, boolean isSuccess) {
        String loginType = getParam(LOGIN_TYPE_KEY);
        // TextUtils.isEmpty is true for both null and "", so a reply without a login type reports
        // "0" rather than null.
        if (TextUtils.isEmpty(loginType)) {
            loginType = "0";
        }
        CallbackDispatcher.getInstance().onLoginCancel(loginType);
    }

    @Override
    public void onFailure(Context context, String errorMsg) {
        super.onFailure(context, errorMsg);
    }
}
