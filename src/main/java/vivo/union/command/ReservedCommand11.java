/*
 * Binds command code CODE_11 and adds no parameters or failure handling.
 */
package vivo.union.command;

import android.content.Context;

public class ReservedCommand11 extends BaseCommand {

    public ReservedCommand11() {
        super(CommandConstants.CODE_11);
    }

    @Override
    public void onFailure(Context context, String errorMsg) {

    }
}
