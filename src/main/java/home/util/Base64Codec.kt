package home.util

import android.util.Base64

object Base64Codec {
    /**
     * Base64 编码为单行文本（用于 cookie 值，不能带换行）
     */
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
