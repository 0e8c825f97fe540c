/*
 * Sends a logout code under command code CODE_6; setLogoutCode stores the int as decimal text, so
 * 3 becomes "3".
 */
package vivo.union.command;

import android.content.Context;

public class LogoutCodeCommand extends BaseCommand {
    public static final String LOGOUT_CODE_KEY = "logoutCode";

    public LogoutCodeCommand() {
        super(CommandConstants.CODE_6);
    }

    @Override
    public void onFailure(Context context, String errorMsg) {
    }

    public void setLogoutCode(int code) {
        addParam(LOGOUT_CODE_KEY, String.valueOf(code));

    }
}
