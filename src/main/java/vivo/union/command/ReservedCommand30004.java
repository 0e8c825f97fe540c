/*
 * Binds command code CODE_30004 and adds no parameters or failure handling.
 */
package vivo.union.command;

import android.content.Context;

public class ReservedCommand30004 extends BaseCommand {

    public ReservedCommand30004() {
        super(CommandConstants.CODE_30004);
    }

    @Override
    public void onFailure(Context context, String errorMsg) {

    }
}
