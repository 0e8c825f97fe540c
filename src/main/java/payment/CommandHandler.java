/*
 * Handles a payment SDK command callback by reading the command code, callback code and callback
 * parameters from its inherited parameters by fixed string keys. It then forwards all three
 * strings to the shared CallbackDispatcher instance.
 */
package payment;

import android.content.Context;

import vivo.union.command.BaseCallback;
import core.CallbackDispatcher;

/**
 * This class represents the callback of payment sdk.
 */
public class CommandHandler extends BaseCallback {

    /**
     * These are the keys execute passes to getParam, and each value read is forwarded as is.
     */
    public static final String COMMAND_CODE_KEY = "VivoCommandCode";

    public static final String CALLBACK_CODE_KEY = "VivoCallbackCode";

    public static final String CALLBACK_PARAMS_KEY = "VivoCallbackParams";

    public static final String DEFAULT_ERROR_CODE = "-1";

    public CommandHandler() {
        super(0x9C41);
    }

    @Override
    public void execute(Context context, boolean flag) {
        String commandCode = getParam(CommandHandler.COMMAND_CODE_KEY);
        String callbackCode = getParam(CommandHandler.CALLBACK_CODE_KEY);
        String callbackParams = getParam(CommandHandler.CALLBACK_PARAMS_KEY);

        // The singleton dispatcher gets the three raw strings in this order: command code,
        // callback code, params.
        CallbackDispatcher.getInstance().dispatch(commandCode, callbackCode, callbackParams);
    }
}
