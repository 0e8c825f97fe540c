/*
 * Keeps a process-wide string map that loadConfig fills from JSON and getConfigMap hands out,
 * along with debug and app id flags.
 */
package app.util5

import android.text.TextUtils
import android.util.Log

object AppConfigManager {
    const val TAG = "AppConfigManager"

    private val configMap = HashMap<String, String?>()

    /**debug**/
    var debugMode = false

    /** debugMode, read under the name the web pages use. */
    val isDebug: Boolean
        get() = debugMode

    /**默认app id **/
    var appId = "com.ks.belvabex"

    fun init() {
    }

    /**
     * Null or empty input only logs an error. Otherwise each top-level entry is stored by its key,
     * with non-string values stored as null; existing keys are overwritten, but no key is ever
     * removed.
     */
    fun loadConfig(result: String?) {
        if (TextUtils.isEmpty(result)) {
            Log.e(TAG, "AppConfig 接口 H5 背景图片数据为空.")
        } else {
            val jsonObject = com.alibaba.fastjson.JSON.parseObject(result)
            if (jsonObject != null) {
                for (entry in jsonObject.entries) {
                    if (entry != null) {
                        configMap[entry.key] = entry.value as? String
                    }
                }
            }
        }
    }

    @JvmStatic
    fun getConfigMap(): HashMap<String, String?> {
        return configMap
    }
}
