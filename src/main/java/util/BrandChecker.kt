package util

import android.annotation.SuppressLint
import android.os.Build

/**
 * Tells which vendor ROM the device runs (MIUI, EMUI, OPPO, VIVO, SMARTISAN, FLYME, else the
 * manufacturer), from the vendor's system properties.
 */
object BrandChecker {

    fun isRom(rom: String): Boolean = romName() == rom.uppercase()

    private fun romName(): String = when {
        !prop("ro.miui.ui.version.name").isNullOrEmpty() -> "MIUI"
        !prop("ro.build.version.emui").isNullOrEmpty() -> "EMUI"
        !prop("ro.build.version.opporom").isNullOrEmpty() -> "OPPO"
        !prop("ro.vivo.os.version").isNullOrEmpty() -> "VIVO"
        !prop("ro.smartisan.version").isNullOrEmpty() -> "SMARTISAN"
        Build.DISPLAY.orEmpty().uppercase().contains("FLYME") -> "FLYME"
        else -> Build.MANUFACTURER.orEmpty().uppercase()
    }

    @SuppressLint("PrivateApi")
    private fun prop(name: String): String? = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, name) as String?
    } catch (e: Exception) {
        null
    }
}
