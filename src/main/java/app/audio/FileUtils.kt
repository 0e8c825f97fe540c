/*
 * Computes a file's MD5 by streaming it through MessageDigest in 1024-byte chunks and formatting
 * the digest as hex.
 */
package app.audio

import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest

object FileUtils {
    fun computeMd5(file: File): String? {
        try {
            if (!file.isFile) {
                // A missing path or a directory gives an empty string, while an I/O or digest
                // error gives null.
                return ""
            }
            val buffer = ByteArray(1024)
            val digest = MessageDigest.getInstance("MD5")
            var numRead: Int
            val fis = FileInputStream(file)
            try {
                do {
                    numRead = fis.read(buffer, 0, 1024)
                    if (numRead == -1) {
                        break
                    }
                    digest.update(buffer, 0, numRead)
                } while (true)
            } finally {
                fis.close()
            }
            // Sign 1 reads the digest as positive, and %032x pads back the leading zeros, so a
            // digest starting with byte 0x0a still gives 32 characters.
            return String.format("%1\$032x", BigInteger(1, digest.digest()))
        } catch (ex: Exception) {
            ex.printStackTrace()
            return null
        }
    }

}
