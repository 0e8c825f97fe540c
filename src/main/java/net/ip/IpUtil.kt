/*
 * Finds the public IP and city over HTTP, and a local IPv4 address from the device's network
 * interfaces. fetchIpInfo and fetchIp send the same GET to cityJsonUrl with 2-second timeouts and
 * read the whole body. Both then take the text after the first '=' and strip semicolons to get
 * JSON, and read "cip" and, for fetchIpInfo, "cname". Both catch every exception and non-200
 * response, log it and return an empty result rather than throwing. Neither has a suspension
 * point, so the blocking network work runs on the caller's dispatcher.
 */
package net.ip

import android.util.Log
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL

object IpUtil {
    /**
     * 网络查询IP的地址
     */
    const val cityJsonUrl = "http://pv.sohu.com/cityjson?ie=utf-8"

    /**
     * 获取IP地址和城市名的方法
     * http://pv.sohu.com/cityjson?ie=utf-8
     */
    @JvmStatic
    suspend fun fetchIpInfo(): Array<String?> {
        // Index 0 receives the IP and index 1 the city; both stay null unless the whole request
        // and parse succeed.
        val ipInfo = arrayOfNulls<String>(2)
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(cityJsonUrl)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.readTimeout = 2000
            urlConnection.connectTimeout = 2000
            urlConnection.useCaches = false
            urlConnection.requestMethod = "GET"
            urlConnection.setRequestProperty(
                "user-agent",
                "Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.7 Safari/537.36"
            )
            // Reading responseCode is what sends the request, so a connect or read timeout throws
            // here and lands in the catch below.
            val responseCode = urlConnection.responseCode
            if (responseCode == 200) {
                val inputStream = urlConnection.inputStream
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                var line = ""
                val stringBuilder = StringBuilder()
                // use closes the reader and the stream under it even if reading throws; lines are
                // joined with no separator, since readLine drops line breaks.
                bufferedReader.use { reader ->
                    while (reader.readLine()?.also { line = it } != null) {
                        stringBuilder.append(line)
                    }
                }
                var resultStr = stringBuilder.toString()
                Log.e("IpUtil", resultStr)

                // 返回内容形如 "var returnCitySN = {...};"，取等号后的 JSON 部分
                val ipIndex = resultStr.split("=")
                val jsonStr = ipIndex[1].trim().replace(";", "")
                Log.e("IpUtil", jsonStr)
                val result = JSONObject(jsonStr)
                // optString yields an empty string rather than null for a missing key, so a parsed
                // reply fills both slots.
                val ip = result.optString("cip")
                val city = result.optString("cname")
                ipInfo[0] = ip
                ipInfo[1] = city
            } else {
                Log.e("IpUtil", "网络连接异常，无法获取IP地址！")
            }
        } catch (e: Exception) {
            Log.e("IpUtil", "获取IP地址时出现异常，异常信息是：$e")
        } finally {
            // Runs on success, non-200 and exception paths alike, so the connection is released on
            // each of them.
            urlConnection?.disconnect()
        }
        return ipInfo
    }

    @JvmStatic
    @Throws(SocketException::class)
    fun getLocalIpAddress(): String {
        val nis = NetworkInterface.getNetworkInterfaces()
        while (nis.hasMoreElements()) {
            val ni = nis.nextElement() as NetworkInterface
            val ias = ni.inetAddresses
            while (ias.hasMoreElements()) {
                val ia = ias.nextElement() as InetAddress

                // 跳过回环地址，只取IPv4地址
                if (!ia.isLoopbackAddress && ia is Inet4Address) {
                    return ia.hostAddress.toString()
                }
            }
        }
        // This is the literal text "null", not a Kotlin null, returned when no non-loopback IPv4
        // address exists.
        return "null"
    }
    /*
     * 获取公网IP地址
     */
    @JvmStatic
    suspend fun fetchIp(): String {
        // Stays empty and is the result of every failure path.
        val ip = ""
        var urlConnection: HttpURLConnection? = null
        try {
            val url = URL(cityJsonUrl)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.readTimeout = 2000
            urlConnection.connectTimeout = 2000
            urlConnection.useCaches = false
            urlConnection.requestMethod = "GET"
            urlConnection.setRequestProperty(
                "user-agent",
                "Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/51.0.2704.7 Safari/537.36"
            )
            val responseCode = urlConnection.responseCode
            if (responseCode == 200) {
                val inputStream = urlConnection.inputStream
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                var line = ""
                val stringBuilder = StringBuilder()
                bufferedReader.use { reader ->
                    while (reader.readLine()?.also { line = it } != null) {
                        stringBuilder.append(line)
                    }
                }
                val resultStr = stringBuilder.toString()
                // Same '=' split as fetchIpInfo, so a body without '=' throws and the function
                // returns the empty string.
                val ipIndex = resultStr.split("=")
                val jsonStr = ipIndex[1].trim().replace(";", "")
                val result = JSONObject(jsonStr)
                // Returning inside try still runs the finally block, which disconnects before the
                // value reaches the caller.
                return result.optString("cip")
            } else {
                Log.e("IpUtil", "网络连接异常，无法获取IP地址！")
            }
        } catch (e: Exception) {
            Log.e("IpUtil", "获取IP地址时出现异常，异常信息是：$e")
        } finally {
            urlConnection?.disconnect()
        }
        return ip
    }
}
