/*
 * Ends an identifier request: it reopens the shared RequestState gate, then hands the caller a DFP
 * string parsed from the JSON reply, or a failure message. A parsed reply is also saved through
 * DeviceStore.
 */
package app.dfp;

import android.text.TextUtils;

import model.DfpResponse;
import callback.DfpCallback;
import storage.DeviceStore;
import state.RequestState;
import app.identifier.IdentifierBridge;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback Handler for when the request is completed
 */
public class GeneratorCallback implements IdentifierBridge.IdentifierCallback {
    public final GeneratorManager parent;
    public final DfpCallback callback;

    public GeneratorCallback(GeneratorManager parent, DfpCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String data) {
        // Set before parsing, so a new request can start whatever the outcome.
        RequestState.ready = true;
        JSONObject jSONObject = null;
        // Empty data, invalid JSON or a null parse result is reported through the caller's
        // onFailure callback.
        if (!TextUtils.isEmpty(data)) {
            try {
                jSONObject = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (jSONObject != null) {
                DfpResponse bean = DfpResponse.parse(jSONObject);
                if (bean != null) {
                    // The caller is told before saving, so a failure in saving comes after the
                    // success report.
                    this.callback.onSuccess(bean.getDfp());
                    DeviceStore.Holder.get().saveDfp(IdentifierBridge.context, bean);
                    return;
                }
            }
        }
        this.callback.onFailure("Invalid DFP response");
    }

    @Override
    public void onFailure(String msg) {
        // Without this reset, later requests would be turned away as "Request on wait".
        RequestState.ready = true;
        this.callback.onFailure(msg);
    }
}
