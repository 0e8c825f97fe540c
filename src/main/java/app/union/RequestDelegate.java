/*
 * Adapter that gives IdentifierBridge access to device identifiers, HTTP posting and logging.
 * getIdentifier reads the DeviceInfoEntry from ShareConfigHelper. fetchIdentifiers posts through
 * HttpClient, with a ResponseListener bound to the bridge callback and a ResponseParser. log
 * routes numeric levels to Logger.
 */
package app.union;

import android.content.Context;

import java.util.HashMap;

import app.identifier.IdentifierBridge;
import net.HttpClient;
import app.constants.DeviceInfo;
import util.Logger;
import util.ShareConfigHelper;

public class RequestDelegate implements IdentifierBridge.IdentifierProvider {
    public final SwitchPolicyManager manager;
    public final Context context;

    public RequestDelegate(SwitchPolicyManager switchPolicyManager, Context context) {
        this.manager = switchPolicyManager;
        this.context = context;
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    @Override
    public String getIdentifier(int type) {
        DeviceInfo.DeviceInfoEntry deviceInfoEntry = ShareConfigHelper.getDeviceInfoEntry(this.context);
        if (deviceInfoEntry == null) {
            return null;
        }
        if (type == 0) {
            return deviceInfoEntry.getImei();
        }
        if (type == 1) {
            return deviceInfoEntry.getOaid();
        }
        if (type != 2) {
            return null;
        }
        return deviceInfoEntry.getVaid();
    }

    @Override
    public void fetchIdentifiers(String url, HashMap hashMap, IdentifierBridge.IdentifierCallback identifierCallback) {
        // The parser turns the response JSON into its string form, and the listener hands that
        // string to the callback.
        HttpClient.post(url, hashMap, new ResponseListener(this, identifierCallback), new ResponseParser(this));
    }

    @Override
    public void log(int level, String tag, String message, Throwable throwable) {
        if (level == 0) {
            Logger.verbose(tag, message, throwable);
        } else if (level == 1) {
            Logger.debug(tag, message, throwable);
        } else if (level == 2) {
            Logger.warn(tag, message, throwable);
        } else if (level == 3) {
            Logger.error(tag, message, throwable);
        }
    }
}
