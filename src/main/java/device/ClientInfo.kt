package device

import android.content.Context
import app.constants.DeviceInfo
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * The client's address and device id sent with an order (PayViewModelImpl.submitOrder).
 */
object ClientInfo {

    /** The first IPv4 address of an interface that is up and not loopback; null when there is none. */
    fun getClientIp(): String? = try {
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { it is Inet4Address }?.hostAddress
    } catch (e: Exception) {
        null
    }

    fun getClientImei(context: Context?): String = DeviceInfo.getImei(context) ?: ""
}
