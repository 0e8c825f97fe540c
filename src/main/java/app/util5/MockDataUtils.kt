/*
 * Reads a JSON asset and converts its data field with Gson into the requested type. readAssetText
 * joins the file's lines into one string. loadAssetData parses the outer object, takes the class
 * path for an object or the TypeToken path for an array, and otherwise returns null.
 */
package app.util5

import com.google.gson.Gson
import com.ks.frame.base.BaseApplication
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.reflect.Type

object MockDataUtils {

    /**
     *  获取assets文件  T为接收参数类型，即 json 中 data 的类型
     */
    inline fun <reified T> loadAssetData(fileName: String): T? {
        // 读取本地json 文件
        // A missing or empty file reads as "", which gives null here.
        val assetJson = readAssetText(fileName)?.let { it.trimIndent() }?.takeIf { it.isNotEmpty() }
        assetJson?.let { jsonString ->
            val gson = Gson()
            // This constructor sits outside the try, so malformed JSON throws to the caller
            // instead of returning null.
            val baseObj = JSONObject(jsonString)
            try {
                if (baseObj.has("data")) {
                    val dataField = baseObj.opt("data")
                    when (dataField) {
                        is JSONObject -> {
                            return gson.fromJson(dataField.toString(), T::class.java)
                        }
                        is org.json.JSONArray -> {
                            // A TypeToken keeps T's generic arguments, such as List<Item>, which
                            // T::class.java would lose when data is an array.
                            val gsonType: Type = object : com.google.gson.reflect.TypeToken<T>() {}.type
                            return gson.fromJson(dataField.toString(), gsonType)
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    fun readAssetText(fileName: String?): String? {
        val str = StringBuilder()
        try {
            val assets = BaseApplication.context.assets
            BufferedReader(InputStreamReader(assets.open(fileName!!))).use { reader ->
                while (true) {
                    val line = reader.readLine() ?: break
                    // readLine drops line breaks, so the lines are joined with nothing between
                    // them.
                    str.append(line)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return str.toString()
    }

}
