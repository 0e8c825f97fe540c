/*
 * Carries account data as a WebViewBridge in the command's data slot under command code CODE_8,
 * writing it with serialize and reading it back with parse.
 */
package vivo.union.command;

import android.content.Context;
import payment.WebViewBridge;

public class AccountInfoCommand extends BaseCommand {


    public AccountInfoCommand() {
        super(CommandConstants.CODE_8);
    }

    @Override
    public void onFailure(Context context, String errorMsg) {
    }

    public WebViewBridge getResult() {
        return WebViewBridge.parse(getData());
    }

    public void setResult(WebViewBridge result) {
        setData(result.serialize());
    }
}
