/*
 * Handles the CODE_20002 logout reply: it parses the logout code, calls
 * UserInfoManager.handleLogout for this app's package when isSuccess is true, and then notifies
 * CallbackDispatcher.onLogout.
 */
package vivo.union.command;

import android.content.Context;
import account.UserInfoManager;
import union.CallbackDispatcher;
import util.SystemUtils;

public class LogoutCallback extends BaseCallback {
    public static final String LOGOUT_CODE_KEY = "logoutCode";

    public LogoutCallback() {
        super(CommandConstants.CODE_20002);
    }

    @Override
    public void handleResult(Context context, boolean isSuccess) {
        // -1 is the fallback passed to SystemUtils.parseInt for a missing or unreadable code.
        int logoutCode = SystemUtils.parseInt(getParam(LOGOUT_CODE_KEY), -1);
        if (isSuccess) {
            UserInfoManager.getInstance().handleLogout(context.getPackageName(), logoutCode);
        }
        // This runs whether or not isSuccess is true, so listeners hear about failed logouts too.
        CallbackDispatcher.getInstance().onLogout(logoutCode);
    }
}
