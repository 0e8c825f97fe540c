/*
 * Passes errors from the IPC result callback to its DefaultStore owner by calling onCommandResult
 * with the code, the message and a false flag.
 */
package vivo.union.command;

import ipc.CommandResultCallback;

public class ResultCallbackAdapter extends CommandResultCallback.Stub {
    public final DefaultStore owner;

    public ResultCallbackAdapter(DefaultStore owner) {
        this.owner = owner;
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        owner.onCommandResult(errorCode, errorMsg, false);
    }
}
