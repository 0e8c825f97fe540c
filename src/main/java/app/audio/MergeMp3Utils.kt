/*
 * Concatenates files into one output by copying the bytes of each existing input in list order,
 * 1024 bytes at a time. Returns true when every copy finishes and false on an IOException.
 */
package app.audio

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.SequenceInputStream

object MergeMp3Utils {

    /**
     * Inputs that do not exist are skipped without error. An empty list leaves an empty output,
     * since FileOutputStream truncates the file. A null output throws NullPointerException from
     * the stream constructor, which is not caught here.
     */
    fun mergeMp3Files(output: File?, mp3Files: MutableList<File>): Boolean {
        var fos: FileOutputStream? = null
        var fis: FileInputStream? = null
        try {

            // mp3文件合并
            fos = FileOutputStream(output)
            fis = FileInputStream(output)

            val size = mp3Files.size
            for (index in 0 until size) {
                val mp3File = mp3Files[index]
                if (mp3File.exists()) {
                    val fis2 = FileInputStream(mp3File)
                    val sis = SequenceInputStream(fis, fis2)
                    var len = 0
                    val buf = ByteArray(1024)
                    try {
                        while (fis2.read(buf).also { len = it } != -1) {
                            fos.write(buf, 0, len)
                        }
                    } finally {
                        fis2.close()
                        sis.close()
                    }
                }
            }

        } catch (e: IOException) {
            // The error is printed and false is returned, so the caller can tell a partially
            // written output from a complete one.
            e.printStackTrace()
            return false
        } finally {
            // Errors while flushing or closing are only printed, so the method can still return
            // true after them.
            try {
                fos?.flush()
                fos?.close()
                fis?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return true
    }
}
