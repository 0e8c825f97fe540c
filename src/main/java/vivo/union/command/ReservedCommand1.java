/*
 * Adds no parameters of its own and only binds command code CODE_1, or a number the caller chooses
 * through the second constructor.
 */
package vivo.union.command;

import android.content.Context;

public class ReservedCommand1 extends BaseCommand {

    public ReservedCommand1() {
        super(CommandConstants.CODE_1);
    }

    @Override
    public void onFailure(Context context, String errorMsg) {

    }

    public ReservedCommand1(int commandNumber) {
        super(commandNumber);
    }
}
