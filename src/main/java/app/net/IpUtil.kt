/*
 * Queries a remote HTTP endpoint for the device's public address and city, and scans local network
 * interfaces for a non-loopback IPv4 address. Both fetch methods send the same GET with two-second
 * timeouts and join the whole body into one string. They keep the text after the first "=", trim
 * it, strip semicolons and parse it as JSON. They differ only in which fields they keep and what
 * they return on failure.
 */
package app.net

import android.util.Log
import org.json.JSONObject
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL

class IpUtil {

    companion object {

        /**
         * Both fetchers expect the body to hold a JSON object after an "=" sign and cut it out
         * before parsing.
         */
        const val CITY_JSON_URL = "http://pv.sohu.com/cityjson?ie=utf-8"

        // 同步请求
        @JvmStatic
        suspend fun fetchIpInfo(): Array<String?> {
            // Slot 0 gets the "cip" field and slot 1 the "cname" field; on a non-200 status or any
            // exception both stay null.
            val result = arrayOfNulls<String>(2)
            try {
                val url = URL(CITY_JSON_URL)
                val con = url.openConnection() as HttpURLConnection
                con.readTimeout = 2000
                con.connectTimeout = 2000
                con.useCaches = false
                con.requestMethod = "GET"
                con.setRequestProperty("user-agent","Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 "+ "(KHTML, like Gecko) Chrome/51.0.2704.7 Safari/537.36")
                try {
                if (con.responseCode == HttpURLConnection.HTTP_OK) {
                    val input = con.inputStream
                    val br = BufferedReader(InputStreamReader(input))
                    var line = ""
                    val temp = StringBuilder()
                    // readLine drops line terminators, so the body is rebuilt as a single line.
                    while (br.readLine()?.let { line = it } != null) {
                        temp.append(line)
                    }
                    val ipinfo = temp.toString()
                    Log.e("IpUtil",ipinfo)
                    val ipjson = ipinfo.split("=")[1].trim().replace(";", "")
                    Log.e("IpUtil", ipjson)
                    val json = JSONObject(ipjson)
                    // optString returns an empty string rather than null for an absent key, so a
                    // 200 response without these fields fills the slots with empty strings.
                    val ip = json.optString("cip")
                    val city = json.optString("cname")
                    result[0] = ip
                    result[1] = city
                    return result
                } else {
                    Log.e("IpUtil", "网络连接异常，无法获取IP地址！")
                    return result
                }
                } finally {
                    // Runs on every exit from the inner try, including both early returns, so the
                    // connection is released before the result leaves.
                    con.disconnect()
                }
            } catch (e: java.lang.Exception) {
                Log.e("IpUtil", "获取IP地址时出现异常，异常信息是：$e")
            }
            return result
        }

        //获取本地IP
        @JvmStatic
        @Throws(SocketException::class)
        fun getLocalIp(): String? {
            // Returns the first IPv4 address that is not loopback, in interface enumeration order;
            // IPv6 and loopback addresses are skipped.
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val intf = en.nextElement()
                val enumIpAddr = intf.inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress) {
                        if (inetAddress is Inet4Address) {
                            return inetAddress.hostAddress.toString()
                        }
                    }
                }
            }
            return "null"
        }

        /**
         * 获取公网IP地址
         */
        @JvmStatic
        suspend fun fetchPublicIp(): String? {
            // Stays empty unless a 200 response parses, so failures return an empty string rather
            // than null.
            var ip = ""
            try {
                val url = URL(CITY_JSON_URL)
                val con = url.openConnection() as HttpURLConnection
                con.readTimeout = 2 * 1000
                con.connectTimeout = 2 * 1000
                con.useCaches = false
                con.requestMethod = "GET"
                con.setRequestProperty("user-agent",
                    "Mozilla/5.0 (Windows NT 6.3; WOW64) AppleWebKit/537.36 "
                            + "(KHTML, like Gecko) Chrome/51.0.2704.7 Safari/537.36")
                try {
                if (con.responseCode == HttpURLConnection.HTTP_OK) {
                    val input = con.inputStream
                    val br = BufferedReader(InputStreamReader(input))
                    val temp = StringBuilder()
                    var line = ""
                    while (br.readLine()?.let { line = it } != null) {
                        temp.append(line)
                    }
                    val ipinfo = temp.toString()
                    val ipjson = ipinfo.split("=")[1].trim().replace(";", "")
                    val json = JSONObject(ipjson)
                    ip = json.optString("cip")
                } else {
                    Log.e("IpUtil", "网络连接异常，无法获取IP地址！")
                }
                } finally {
                    con.disconnect()
                }
            } catch (e: java.lang.Exception) {
                Log.e("IpUtil", "获取IP地址时出现异常，异常信息是：$e")
            }
            return ip
        }
    }
}
