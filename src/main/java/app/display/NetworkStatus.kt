package app.display

import android.content.Context
import android.net.ConnectivityManager

/**
 * The network state as the video error skin reads it: -1 no network (retry prompt), 1 Wi-Fi or
 * cable (no prompt), 2 mobile data or another metered network (pause and ask).
 */
object NetworkStatus {
    @Suppress("DEPRECATION")
    fun getStatus(context: Context): Int {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return -1
        val info = cm.activeNetworkInfo
        return when {
            info == null || !info.isConnected -> -1
            info.type == ConnectivityManager.TYPE_WIFI || info.type == ConnectivityManager.TYPE_ETHERNET -> 1
            else -> 2
        }
    }
}
