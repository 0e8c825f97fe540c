/*
 * Binds command code CODE_13 and adds no parameters or failure handling.
 */
package vivo.union.command;

import android.content.Context;

public class ReservedCommand13 extends BaseCommand {

    public ReservedCommand13() {
        super(CommandConstants.CODE_13);
    }

    @Override
    public void onFailure(Context context, String errorMsg) {

    }
}
