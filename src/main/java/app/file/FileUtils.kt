/*
 * Stateless file helpers: copying a bundled asset to disk, deleting files and directory trees,
 * measuring and formatting sizes, reading and writing text, hashing a file with MD5, and
 * extracting a zip archive. Most methods stand alone, but deleteChildren delegates to deleteFile,
 * getTotalSize sums getSize, and unzip checks each entry with isInsideDir before writing it. Most
 * failures are caught, printed, and returned as false or null rather than thrown, so callers must
 * check the return values.
 */
package app.file

import android.content.Context
import android.content.res.AssetManager
import android.os.Environment
import app.path.PathValidator
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.math.BigInteger
import java.security.MessageDigest
import java.text.DecimalFormat
import java.util.Enumeration
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

class FileUtils {
    companion object {
        const val MEGABYTE: Int = 1024 * 1024
    }

    /**
     * Streams the asset to the target file in 4096-byte chunks and returns true only after the
     * final flush. Any exception yields false, including a null fromAssetPath failing the !!
     * check. Each stream is closed in its own try, so a failing close cannot skip the other.
     */
    fun copyAsset(assetManager: AssetManager, fromAssetPath: String?, toPath: File?): Boolean {
        var `is`: InputStream? = null
        var os: FileOutputStream? = null
        try {
            `is` = assetManager.open(fromAssetPath!!)
            os = FileOutputStream(toPath)
            val buffer = ByteArray(4096)
            var byteRead: Int
            // read stores the count in byteRead and returns -1 only at end of stream; writing just
            // byteRead bytes keeps a short last chunk from repeating stale buffer data.
            while ((`is`.read(buffer).also { byteRead = it }) != -1) {
                os.write(buffer, 0, byteRead)
            }
            os.flush()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                `is`?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * 删除某个目录下的所有文件或文件夹
     * @param dir 目录
     */
    fun deleteChildren(dir: File?) {
        if (dir != null && dir.isDirectory) {
            // listFiles is null for an unreadable directory, so orEmpty turns that into a no-op; a
            // null dir or a plain file also does nothing.
            for (file in dir.listFiles().orEmpty()) {
                deleteFile(file)
            }
        }
    }

    /**
     * Children go first because File.delete refuses a non-empty directory; each delete result is
     * ignored, so a failure leaves parts of the tree in place.
     */
    fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            for (c in file.listFiles().orEmpty()) deleteRecursively(c)
            file.delete()
        } else if (file.exists()) file.delete()
    }

    /**
     * 删除指定的文件及文件夹下面所有文件或文件夹
     * @param file 文件夹或文件
     */
    fun deleteFile(file: File?): Boolean {
        // The result reflects only the top-level delete; a child's failure shows up only because
        // its directory then fails to delete. A path that is neither a file nor a directory, such
        // as a missing one, returns false.
        try {
            if (file != null && file!!.isFile) {
                return file!!.delete()
            } else if (file != null && file!!.isDirectory) {
                val files = file!!.listFiles()
                if (files != null && files!!.isNotEmpty()) {
                    for (f in files!!) {
                        deleteFile(f)
                    }
                    return file!!.delete()
                } else {
                    return file!!.delete()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Sizes below 1 GiB show in megabytes with one decimal, larger ones in gigabytes: 1572864
     * gives "1.5M", 1073741824 gives "1.0G", and 1024 bytes rounds to "0.0M".
     */
    fun formatSize(size: Long): String {
        val format = DecimalFormat("0.0")
        if (size < 1024 * 1024 * 1024) {
            return format.format(size * 1.0 / MEGABYTE) + "M"
        }
        return format.format(size * 1.0 / (1024 * 1024 * 1024)) + "G"
    }

    /**
     * 获取外部缓存或内部储存的缓存路径
     * @param context 上下文
     * @return 缓存路径
     */
    private fun getCacheDirPath(context: Context): String? {
        // External cache is used only when storage is mounted and getExternalCacheDir returns
        // non-null; otherwise the internal cache path is returned.
        return if (isExternalStorageMounted() && context.getExternalCacheDir() != null) {
            context.getExternalCacheDir()!!.getAbsolutePath()
        } else {
            context.getCacheDir().getAbsolutePath()
        }
    }

    /**
     * 获取文件或部分文件文件大小
     * @param file 文件
     * @return 文件大小
     */
    private fun getSize(file: File): Long {
        // A missing path, or a directory that cannot be listed, counts as 0. Directories add only
        // the lengths of the files inside them.
        if (!file.exists()) return 0

        if (file.isDirectory) {
            var sum = 0L
            for (f in file.listFiles().orEmpty()) {
                sum += getSize(f)
            }
            return sum
        } else return file.length()
    }

    /**
     * 获取一个或多个文件的总大小
     * @param paths 多个文件
     * @return 总大小
     */
    fun getTotalSize(vararg paths: String): Long {
        // Each path is measured separately, missing ones add 0, and no arguments give 0; passing a
        // directory and a file inside it counts that file twice.
        var i = 0L
        for (path in paths) {
            i += getSize(File(path))
        }
        return i
    }

    /**
     * 按行循环读取文件
     *
     * @param path 将要读取的文件路径
     * @param charset  读取文件的编码格式
     */
    fun readTextFile(path: String, charset: String): String? {
        // Each line is prefixed with a newline, so lines "a" and "b" come back as "\na\nb" and an
        // empty file as an empty string. Windows line endings also become plain newlines. An
        // unknown charset name raises an IOException subclass and yields null, as do read errors.
        var bufferedReader: BufferedReader? = null
        try {
            val file = File(path)
            bufferedReader = BufferedReader(InputStreamReader(FileInputStream(file), charset), 8192)
            var lineContent: String? = null
            val sb = StringBuilder()
            while (bufferedReader.readLine().also { lineContent = it } != null) {
                sb.append("\n").append(lineContent)
            }
            bufferedReader.close()
            return sb.toString()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 获取文件缓存或内部储存文件路径
     * @param context 上下文
     * @return 文件路径
     */
    private fun getFilesDirPath(context: Context): String? {
        return if (isExternalStorageMounted() && context.getExternalFilesDir("") != null) {
            context.getExternalFilesDir("")!!.getPath()
        } else {
            context.getFilesDir().getPath()
        }
    }

    /**
     * 判断是否为合法路径
     * @param path 路径
     * @return 路径是否合法
     */
    fun isValidPath(path: String): Boolean {
        // Blank input, including whitespace only, is rejected here before PathValidator sees it.
        if (path.isBlank()) {
            return false
        }
        return PathValidator.isValid(path)
    }

    /**
     * 判断外部储存是否连接
     */
    fun isExternalStorageMounted(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    /**
     * 当前路径的目录是否为空
     * @param file 当前目录
     * @return 是否为空
     */
    fun isDirectoryEmpty(file: File): Boolean {
        // Returns false only for an existing directory with at least one entry; a missing path, a
        // regular file, or a directory that cannot be listed all count as empty.
        if (!file.exists()) { // 判断路径是否存在
            return true
        }
        if (file.exists() && file.isDirectory) { // 判断路径是否存在 并且 是一个文件夹
            if (file.list() != null && file.list().size > 0) return false
        }
        return true
    }

    /**
     * 计算MD5值
     * @param file 文件
     */
    fun md5(file: File): String? {
        // Three outcomes: a 32-character hex digest for a regular file, an empty string when the
        // path is not a regular file, and null when hashing throws.
        var digest: MessageDigest? = null
        var `in`: FileInputStream? = null
        val buffer = ByteArray(1024)
        try {
            if (file.isFile) {
                digest = MessageDigest.getInstance("MD5")
                `in` = FileInputStream(file)
                var len: Int
                try {
                    while ((`in`!!.read(buffer, 0, 1024).also { len = it }) != -1) {
                        digest!!.update(buffer, 0, len)
                    }
                } finally {
                    // Closed in finally so a failing read still releases the file handle before
                    // the outer catch reports it.
                    `in`!!.close()
                }
                val bi = BigInteger(1, digest!!.digest())
                // BigInteger(1, ...) treats the digest as positive, and %032x pads with leading
                // zeros, so a digest starting with a zero byte still yields 32 hex digits.
                return String.format("%1\$032x", bi)
            } else {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 解压缩Zip文件到指定目录下
     * @param srcFile 压缩文件
     * @param destDirPath 解压后文件的保存目录
     * @return 是否解压成功，压缩文件不存在或解压出错时为false
     */
    fun unzip(srcFile: File, destDirPath: String): Boolean {
        // Returns false for a missing archive or when any step throws, and entries already written
        // stay on disk. Entries that resolve outside destDirPath are skipped silently, and the
        // call can still return true.
        var zipFile: ZipFile? = null
        if (!srcFile.exists()) {
            return false
        }
        try {
            zipFile = ZipFile(srcFile)
            val destDir = File("$destDirPath/")
            var entry: ZipEntry? = null
            val entries: Enumeration<*> = zipFile.entries()
            while (entries.hasMoreElements()) {
                entry = entries.nextElement() as ZipEntry
                //如果是目录，在目录路径下创建一个目录
                if (entry.isDirectory) {
                    val dirPath = "$destDirPath/${entry.name}"
                    val dirFile = File(dirPath)
                    if (!isInsideDir(destDir, dirFile)) {
                        continue
                    }
                    dirFile.mkdirs()
                } else {
                    //如果是文件，在指定目录创建一个同文件名的文件，然后将输入流中的内容写入到这个文件中
                    val targetFile = File("$destDirPath/${entry.name}")
                    if (!isInsideDir(destDir, targetFile)) {
                        continue
                    }
                    //确保父目录一定存在
                    if (!targetFile.parentFile.exists()) {
                        targetFile.parentFile.mkdirs()
                    }
                    //创建文件，若文件存在，则会直接覆盖
                    targetFile.createNewFile()
                    val `is` = zipFile.getInputStream(entry)
                    val fos = FileOutputStream(targetFile)
                    val buffer = ByteArray((1 shl 20))
                    var len = 0
                    while ((`is`.read(buffer).also { len = it }) != -1) {
                        fos.write(buffer, 0, len)
                    }
                    //关闭流，释放资源
                    fos.close()
                    `is`.close()
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                zipFile?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Canonical paths resolve .. segments and symbolic links before comparing, so a name like ../x
     * lands outside. Appending the separator keeps a sibling such as /data/out2 from passing as
     * inside /data/out, and the base itself counts as inside.
     */
    private fun isInsideDir(baseDir: File, target: File): Boolean {
        val base = baseDir.canonicalPath
        val basePrefix = if (base.endsWith(File.separator)) base else base + File.separator
        val targetPath = target.canonicalPath
        return targetPath == base || targetPath.startsWith(basePrefix)
    }

    /**
     * 写文本文件
     * @param filePath 文件路径
     * @param content 文件内容
     * @param append 是否追加
     */
    fun writeText(filePath: String, content: String, append: Boolean) {
        try {
            // append true adds to the end of the file, while false replaces its contents; text is
            // encoded as UTF-8, and errors are only printed.
            val out = FileOutputStream(filePath, append)
            out.write(content.toByteArray(charset = Charsets.UTF_8))
            out.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
