package util

import com.google.gson.Gson
import org.json.JSONObject

/** JSON helpers: Gson parsing into a class, and an int field that is 0 when missing. */
object JsonUtils {
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = Gson().fromJson(json, clazz)

    @JvmStatic
    fun getInt(json: JSONObject?, key: String): Int = json?.optInt(key) ?: 0
}
