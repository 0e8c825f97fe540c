/*
 * Sends login details under command code CODE_16 as four string parameters: open id, token,
 * username and the "sk" value.
 */
package vivo.union.command;

import android.content.Context;

public class LoginInfoCommand extends BaseCommand {
    public static final String OPEN_ID_KEY = "openId";
    public static final String TOKEN_KEY = "token";
    public static final String USERNAME_KEY = "username";
    public static final String SK_KEY = "sk";

    public LoginInfoCommand() {
        super(CommandConstants.CODE_16);
    }

    @Override
    public void onFailure(Context context, String errorMsg) {

    }

    /**
     * The keys are fixed by the constants above, so whatever reads this command must look the
     * values up under the same names.
     */
    public void setLoginInfo(String openId, String token, String username, String sk) {
        addParam(OPEN_ID_KEY, openId);
        addParam(TOKEN_KEY, token);
        addParam(USERNAME_KEY, username);
        addParam(SK_KEY, sk);
    }

}
