package app.util5

import java.io.File
import java.io.IOException
import java.nio.charset.Charset

object FileHelper {

    /**
     * A null file skips the write and returns null, and a non-null Unit means the write ran.
     * IOException still propagates.
     */
    @Throws(IOException::class)
    fun writeText(file: File?, content: String): Unit? {
        return file?.writeText(content)
    }

    @Throws(IOException::class)
    fun readText(file: File?, charset: Charset = Charsets.UTF_8): String? {
        return file?.readText(charset)
    }


    @Throws(IOException::class)
    fun appendText(file: File?, content: String): Unit? {
        return file?.appendText(content)
    }

    /** True when a file stands at this path (ConcatAudioTask checks its inputs with it). */
    fun isFileExists(path: String?): Boolean = !path.isNullOrEmpty() && File(path).exists()
}
