/*
 * Handles the CODE_20008 reply by passing the client package name and real-name type strings, as
 * read, to CallbackDispatcher.onRealNameRequest; isSuccess is not checked.
 */
package vivo.union.command;

import android.content.Context;
import union.CallbackDispatcher;

public class RealNameCommand extends BaseCallback {

    public static final String CLIENT_PKG_NAME_KEY = "client_pkgname";
    public static final String REAL_NAME_TYPE_KEY = "real_name_type";

    public RealNameCommand() {
        super(CommandConstants.CODE_20008);
    }

    @Override
    public void handleResult(Context context, boolean isSuccess) {
        CallbackDispatcher.getInstance().onRealNameRequest(getParam(CLIENT_PKG_NAME_KEY), getParam(REAL_NAME_TYPE_KEY));
    }
}
