/*
 * Binds command code CODE_30008 and adds no parameters or failure handling.
 */
package vivo.union.command;

import android.content.Context;

public class ReservedCommand30008 extends BaseCommand {

    public ReservedCommand30008() {
        super(CommandConstants.CODE_30008);
    }

    @Override
    public void onFailure(Context context, String errorMsg) {

    }
}
