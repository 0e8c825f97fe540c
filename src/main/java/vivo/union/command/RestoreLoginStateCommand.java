/*
 * Builds the CODE_9 login-restore command: one method puts a user's JSON in the data slot, and the
 * other adds an encoded copy under "RestoreParentInfo".
 */
package vivo.union.command;

import android.content.Context;
import account.UserInfo;
import com.tortanix.lib.EncodeUtils;

public class RestoreLoginStateCommand extends BaseCommand {
    public static final String RESTORE_LOGIN_STATE_KEY = "RestoreLoginStateCommand";

    public RestoreLoginStateCommand() {
        super(CommandConstants.CODE_9);
    }

    @Override
    public void onFailure(Context context, String errorMsg) {

    }

    /**
     * A null user is ignored here and in restoreLoginState, so neither the parameter nor the data
     * is touched.
     */
    public void setParentInfo(UserInfo userInfo) {
        if (userInfo != null) {
            addParam("RestoreParentInfo", EncodeUtils.encode(userInfo.toJson()));
        }
    }

    public void restoreLoginState(UserInfo userInfo) {
        if (userInfo != null) {
            setData(userInfo.toJson());
        }
    }
}
