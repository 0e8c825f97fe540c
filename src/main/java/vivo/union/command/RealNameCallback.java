/*
 * Handles the CODE_20007 reply by reading a real-name flag and an age and passing both to
 * CallbackDispatcher.onRealNameInfo.
 */
package vivo.union.command;

import android.content.Context;
import union.CallbackDispatcher;
import util.SystemUtils;

public class RealNameCallback extends BaseCallback {

    public static final String REAL_NAME_KEY = "realName";
    public static final String AGE_KEY = "age";

    public RealNameCallback() {
        super(CommandConstants.CODE_20007);
    }

    @Override
    public void handleResult(Context context, boolean isSuccess) {
        // The defaults passed to SystemUtils are false for the flag and 0 for the age, used when a
        // value is missing or unreadable.
        boolean hasRealName = SystemUtils.parseBoolean(getParam(REAL_NAME_KEY), false);
        int age = SystemUtils.parseInt(getParam(AGE_KEY), 0);
        CallbackDispatcher.getInstance().onRealNameInfo(hasRealName, age);
    }
}
