package app.dfp;

import android.content.Context;
import android.content.pm.PackageManager;

import util.LogUtil;

/**
 * Handle Caching and Feature Validation
 */
public class ValidateManager {
    /**
     * Method to validate if the cached Dfp is valid
     * 
     * @param dfp Locally cached Dfp
     * @return true if the dfp is valid, false otherwise
     */
    public static boolean isDfpValid(String dfp) {
        // Null and empty are both rejected; whitespace-only values pass.
        if (dfp == null) {
            LogUtil.logWarn("ValidateManager", "Validate Warning(Local DFP is null)");
            return false;
        } else if (dfp.equals("")) {
            LogUtil.logWarn("ValidateManager", "Validate Warning(Local DFP is empty)");
            return false;
        }

        return true;
    }

    /**
     * Validate the given timestamp by checking:<br/>
     * - if it's greater than 0<br/>
     * - if it lies more than 15 minutes in the future<br/>
     *     
     * @param t The timestamp to validate
     * @return true if the timestamp is valid, false otherwise
     */
    public static boolean isTimestampValid(String t) {
        // Only timestamps more than 15 minutes ahead of now pass, so the cache stays usable while
        // at least 15 minutes remain. For example, with now = 1,000,000 ms, ts must exceed
        // 1,900,000. Null or non-numeric text is caught and gives false.
        try {
            long ts = Long.parseLong(t);
            return ts > 0 && (ts - (60 * 15 * 1000)) > System.currentTimeMillis();
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * Checks the version stored with the cached Dfp.
     * 
     * @param version Version string to validate
     * @return true if the version is valid, false otherwise
     */
    public static boolean isVersionValid(String version) {
        // Only the exact string "4.6.0" passes; entries saved under any other version are
        // rejected. A null version throws NullPointerException.
        if (version.equals("4.6.0")) {
            return true;
        }

        return false;
    }

    /**
     * Logs each permission the application lacks
     * 
     * @param cxt Used to request the PackageManager
     */
    public static void verifyPermissions(final Context cxt) {
        LogUtil.logDebug("ValidateManager", "verifyPermission");
        final PackageManager packageManager = cxt.getPackageManager();

        String packageName = cxt.getPackageName();
        // Each missing permission is only logged, nothing is thrown or returned. INTERNET is the only
        // one logged as necessary.
        if (packageManager.checkPermission("android.permission.INTERNET", packageName) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.logError("ValidateManager", "Lack necessary permission : android.permission.INTERNET", null);
        }
        if (packageManager.checkPermission("android.permission.ACCESS_NETWORK_STATE", packageName) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.logError("ValidateManager", "Lack permission : android.permission.ACCESS_NETWORK_STATE", null);
        }
        if (packageManager.checkPermission("android.permission.ACCESS_WIFI_STATE", packageName) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.logError("ValidateManager", "Lack permission : android.permission.ACCESS_WIFI_STATE", null);
        }
        if (packageManager.checkPermission("android.permission.BLUETOOTH", packageName) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.logError("ValidateManager", "Lack permission : android.permission.BLUETOOTH", null);
        }
        if (packageManager.checkPermission("android.permission.BLUETOOTH_ADMIN", packageName) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.logError("ValidateManager", "Lack permission : android.permission.BLUETOOTH_ADMIN", null);
        }
        if (packageManager.checkPermission("android.permission.READ_PHONE_STATE", packageName) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.logError("ValidateManager", "Lack permission : android.permission.READ_PHONE_STATE", null);
        }
        if (packageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", packageName) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.logError("ValidateManager", "Lack permission : android.permission.WRITE_EXTERNAL_STORAGE", null);
        }
        if (packageManager.checkPermission("android.permission.READ_EXTERNAL_STORAGE", packageName) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.logError("ValidateManager", "Lack permission : android.permission.READ_EXTERNAL_STORAGE", null);
        }
        if (packageManager.checkPermission("android.permission.CHANGE_WIFI_STATE", packageName) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.logError("ValidateManager", "Lack permission : android.permission.CHANGE_WIFI_STATE", null);
        }
        if (packageManager.checkPermission("android.permission.ACCESS_COARSE_LOCATION", packageName) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.logError("ValidateManager", "Lack permission : android.permission.ACCESS_COARSE_LOCATION", null);
        }
    }
}
