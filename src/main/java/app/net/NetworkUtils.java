/*
 * Answers connectivity questions through Android's ConnectivityManager and WifiManager, plus two
 * active probes: an HTTP connect to a fixed web address and a shell ping. getNetworkType
 * classifies the link by checking Ethernet first and then the active network, and
 * getNetworkTypeName turns that code into a label. isOnline chains both probes, so it blocks the
 * caller for the connect timeout and then the ping. Most methods fetch system services from
 * AppContext.getContext(), while isNetworkAvailable uses the Context it is given.
 */
package app.net;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.tortanix.lib.AppContext;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import static app.net.NetworkType.NETWORK_2G;
import static app.net.NetworkType.NETWORK_3G;
import static app.net.NetworkType.NETWORK_4G;
import static app.net.NetworkType.NETWORK_5G;
import static app.net.NetworkType.NETWORK_ETHERNET;
import static app.net.NetworkType.NETWORK_NO;
import static app.net.NetworkType.NETWORK_UNKNOWN;
import static app.net.NetworkType.NETWORK_WIFI;

public final class NetworkUtils {

    /**
     * Used only as the connect timeout in isBaiduReachable, where it is cast to int; pingHost does
     * not use it.
     */
    public static final long PING_TIMEOUT_MS = 3000;

    /**
     * Returns null when the connectivity service is missing or no network is active, so every
     * caller null-checks the result.
     */
    public static NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return null;
        return cm.getActiveNetworkInfo();
    }

    /**
     * 获取当前网络类型的名称
     */
    public static String getNetworkTypeName() {
        // Any code without its own case here gets the label NETWORK_UNKNOWN.
        switch (getNetworkType()) {
            case NETWORK_NO:
                return "NETWORK_NO";
            case NETWORK_WIFI:
                return "NETWORK_WIFI";
            case NETWORK_2G:
                return "NETWORK_2G";
            case NETWORK_3G:
                return "NETWORK_3G";
            case NETWORK_4G:
                return "NETWORK_4G";
            default:
                return "NETWORK_UNKNOWN";
        }
    }

    @NetworkType
    public static int getNetworkType() {
        // Ethernet is checked before the active network, so a wired link in the CONNECTED or
        // CONNECTING state is reported even when the active network is Wi-Fi or mobile.
        if (isEthernetConnected()) {
            return NETWORK_ETHERNET;
        }
        final NetworkInfo info = getActiveNetworkInfo();
        // A missing active network, or one that is not available, gives NETWORK_NO; an available
        // network that is neither Wi-Fi nor mobile gives NETWORK_UNKNOWN.
        if (info != null && info.isAvailable()) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) return NETWORK_WIFI;
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                // Mobile subtypes are grouped by generation. For example, an LTE subtype returns
                // NETWORK_4G, and any subtype not listed returns NETWORK_UNKNOWN.
                switch (info.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_GSM: // 2G
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA: // 电信的2g
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_1xRTT: // 电信的2.5G
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return NETWORK_2G;

                    case TelephonyManager.NETWORK_TYPE_EVDO_0: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD: // 电信的3G
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        return NETWORK_3G;
                    case TelephonyManager.NETWORK_TYPE_LTE: // 4G
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        return NETWORK_4G;
                    case 20:
                        // 5G
                        return NETWORK_5G;
                    default:
                        return NETWORK_UNKNOWN;
                }
            }
            return NETWORK_UNKNOWN;
        }
        return NETWORK_NO;
    }


    public static boolean isOnline() {
        // The HTTP probe runs first and the ping runs only if it fails. For example, with no route
        // the caller waits up to 3000 ms for the connect and then for the ping.
        return isBaiduReachable() || pingHost(null);
    }

    public static boolean isReachable() {
        return isBaiduReachable();
    }

    /**
     * 检测 host 能否 ping 通
     *
     * @param host 默认为 {@code 223.5.5.5}
     * @return <ul>
     *     <li>{@code true} ping 通</li>
     *     <li>{@code false} ping 不通</li>
     *     </ul>
     */
    public static boolean pingHost(String host) {
        // A null or empty host is replaced by the fixed default address.
        if (TextUtils.isEmpty(host)) host = "223.5.5.5";
        // Sends a single echo request, and only a shell exit code of 0 counts as reachable.
        return ShellUtils.exec(String.format("ping -c 1 %s", host), false).exitCode == 0;
    }

    /**
     * 判断当前网络是否已连接
     */
    public static boolean isConnected() {
        final NetworkInfo info = getActiveNetworkInfo();
        // Requires the connected state, while isMobileConnected and getNetworkType only check that
        // the network is available.
        return info != null && info.isConnected();
    }

    public static boolean isEthernetConnected() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        // Asks for the Ethernet network directly, whether or not it is the active one.
        NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
        if (info == null) return false;
        NetworkInfo.State state = info.getState();
        if (null == state) return false;
        return NetworkInfo.State.CONNECTED == state
                || NetworkInfo.State.CONNECTING == state;
    }

    public static boolean isMobileConnected() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isAvailable() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * 判断是否存在网络可用
     *
     * @return 网络只要可用的话，则返回true，否则为false
     */
    public static boolean isNetworkAvailable(Context cxt) {
        // Uses the given context's application context, and returns true only when the active
        // network is both connected and available.
        ConnectivityManager connectivityManager = (ConnectivityManager) cxt.getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) return false;
        if (networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        }
        return false;
    }

    /**
     * 打开网络设置界面
     */
    public static void openWirelessSettings() {
        // FLAG_ACTIVITY_NEW_TASK lets startActivity run from a context that is not an Activity.
        AppContext.getContext().startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 检测网络是否可以连接公网
     */
    public static boolean isBaiduReachable() {
        // Any IOException, a timeout included, leads to false, and the finally block disconnects
        // on every path, success included.
        HttpURLConnection client = null;
        try {
            URL url = new URL("http://www.baidu.com");
            client = (HttpURLConnection) url.openConnection();
            // This limits only the connect phase; connect() reads no response, so no read timeout
            // is involved.
            client.setConnectTimeout((int) PING_TIMEOUT_MS);
            // 使用connect判断是否可连接外网，如果不能则抛出一个IOException
            client.connect();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("NetworkUtil", "pingNet: e= " + e.getMessage());
        } finally {
            if (client != null) {
                client.disconnect();
            }
        }
        return false;
    }

    /**
     * 判断WiFi是否打开
     */
    public static boolean isWifiEnabled() {
        WifiManager wifiManager = (WifiManager) AppContext.getContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return false;
        // Reports whether the Wi-Fi radio is switched on, not whether it is connected.
        return wifiManager.isWifiEnabled();
    }


}
