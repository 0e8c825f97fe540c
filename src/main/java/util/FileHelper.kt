package util

import java.io.File

object FileHelper {
    /**
     * 路径非空且文件存在
     */
    fun isFileExists(path: String?): Boolean {
        return !path.isNullOrEmpty() && File(path).exists()
    }
}
