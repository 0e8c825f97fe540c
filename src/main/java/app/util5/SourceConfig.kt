/*
 * Loads sourceConfig.properties from assets once, on first use of the object. getSourceConfig
 * returns each key's value, or the key itself when it is absent or the load failed.
 */
package app.util5

import com.ks.frame.base.BaseApplication
import java.util.Properties

object SourceConfig {
    private var properties: Properties = Properties()

    init {

        try {
            BaseApplication.instance.assets.open("sourceConfig.properties").use { properties.load(it) }
        } catch (e: Exception) {
        }
    }

    fun getSourceConfig(key: String): String {
        return if (properties.containsKey(key)) {
            properties.getProperty(key)
        } else {
            key
        }
    }
}
