/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the 16-byte digest as 32 uppercase hex
 * characters, the form DeviceId uses for its ids.
 */
package app.constants

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Util {

    fun md5Hex(clearString: String): String {
        val bytes = try {
            val messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.update(clearString.toByteArray(Charset.forName("UTF-8")))
            messageDigest.digest()
        } catch (e: NoSuchAlgorithmException) {
            // Both checked failures are rethrown as unchecked exceptions, so callers need no
            // handling.
            throw RuntimeException("Huh, MD5 should be supported?", e)
        } catch (e: UnsupportedEncodingException) {
            throw RuntimeException("Huh, UTF-8 should be supported?", e)
        }

        val hexString = StringBuilder(bytes.size * 2)
        for (aByte in bytes) {
            // Masking undoes sign extension, so byte -1 becomes 255, which is written as ff.
            val hex = Integer.toHexString(bitAnd(aByte, 0xff))
            // Single-digit values get a leading zero so that each byte takes two characters; for
            // example, 10 gives 0a, which becomes 0A after uppercasing.
            if (hex.length < 2) hexString.append("0")
            hexString.append(hex)
        }
        return hexString.toString().uppercase()
    }

    /** Keeps “b & 0xFF” semantic (since Kotlin Byte is signed) */
    fun bitAnd(b: Byte, i: Int): Int = b.toInt() and i
}
