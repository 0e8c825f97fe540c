package app.path

import java.nio.file.InvalidPathException
import java.nio.file.Paths

/** Tells whether a text is a path this file system accepts (FileUtils.isValidPath). */
object PathValidator {
    fun isValid(path: String): Boolean = try {
        Paths.get(path)
        true
    } catch (e: InvalidPathException) {
        false
    }
}
