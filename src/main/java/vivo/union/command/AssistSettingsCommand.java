/*
 * Sends assist settings under command code CODE_3, storing the cache string and the login-restore
 * flag as two string parameters.
 */
package vivo.union.command;

import android.content.Context;

public class AssistSettingsCommand extends BaseCommand {
    public static final String ASSIST_SETTINGS_CACHE_KEY = "assitSettingsCache";
    public static final String LOGIN_RESTORE_BY_CLIENT_KEY = "loginRestoreByClient";

    public AssistSettingsCommand() {
        super(CommandConstants.CODE_3);
    }

    @Override
    public void onFailure(Context context, String errorMsg) {
    }

    public void setAssistSettings(String assitSettingsCache, boolean loginRestoreByClient) {
        addParam(ASSIST_SETTINGS_CACHE_KEY, assitSettingsCache);
        // The boolean is sent as text, so whatever reads this parameter sees "true" or "false".
        addParam(LOGIN_RESTORE_BY_CLIENT_KEY, String.valueOf(loginRestoreByClient));
    }

    /**
     * Uses the same parameter keys, but the caller picks the command number instead of CODE_3.
     */
    public AssistSettingsCommand(int commandNumber) {
        super(commandNumber);
    }

}
