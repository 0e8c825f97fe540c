package app.belvabex

import app.util5.KvUtils

/**
 * Whether the pet-resource download over mobile data was closed (set by the mobile-data dialog,
 * cleared when a download starts); kept in the key-value store.
 */
object PeltaTiaSettings {
    private const val KEY_MOBILE_CLOSE = "pelta_tia_mobile_close"

    fun setPeltaTiaMobileClose(close: Boolean) {
        KvUtils.save(KEY_MOBILE_CLOSE, close)
    }

    fun getPeltaTiaMobileClose(): Boolean = KvUtils.getBoolean(KEY_MOBILE_CLOSE, false)
}
