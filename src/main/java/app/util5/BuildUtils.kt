package app.util5

import android.os.Build
import java.util.Locale

/**
 * Tells the phone maker or its system (ROM) from the build's manufacturer and brand, e.g. "EMUI"
 * for Huawei and Honor, "MIUI" for Xiaomi, or a maker's own name such as "OPPO" or "VIVO".
 */
object BuildUtils {
    private val romMakers = mapOf(
        "EMUI" to listOf("huawei", "honor"),
        "MIUI" to listOf("xiaomi", "redmi"),
        "FLYME" to listOf("meizu"),
        "COLOROS" to listOf("oppo"),
        "FUNTOUCH" to listOf("vivo")
    )

    @JvmStatic
    fun isRom(name: String): Boolean {
        val makers = romMakers[name.uppercase(Locale.ROOT)] ?: listOf(name.lowercase(Locale.ROOT))
        val manufacturer = Build.MANUFACTURER.orEmpty().lowercase(Locale.ROOT)
        val brand = Build.BRAND.orEmpty().lowercase(Locale.ROOT)
        return makers.any { manufacturer.contains(it) || brand.contains(it) }
    }

    @JvmStatic
    fun isBrand(name: String): Boolean = isRom(name)
}
