/*
 * Extracts a zip archive into a directory, copying each entry through a 4096-byte buffer and
 * reporting start, progress, per-entry errors and success to an optional listener. Entries whose
 * names end in .zip are collected while extracting and unpacked afterwards on a separate thread,
 * each into its own directory. Progress percentages are based on the total uncompressed size read
 * up front.
 */
package app.download2

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.zip.ZipFile

object ZipUtils {
    
    @JvmStatic
    @JvmOverloads
    @Throws(Exception::class)
    fun unzip(
        zipPath: String?,
        destPath: String?,
        deleteSource: Boolean,
        listener: ZipDownloadListener? = null
    ) {
        val nestedZips = mutableListOf<File>()
        val zipFile = File(zipPath!!)
        // Without a listener the size is never computed and progress is never calculated.
        var totalSize = if (listener != null) getZipSize(zipFile) else 0L
        var readBytes = 0L
        var errorCount = 0

        listener?.onStart()

        val destDir = File(destPath!!)
        val zip = ZipFile(zipFile)
        val entries = zip.entries()
        // Entries that would resolve outside the destination directory are skipped
        val destRoot = destDir.canonicalPath + File.separator

        while (entries.hasMoreElements()) {
            val entry = entries.nextElement()
            val entryName = entry.name.replace("\\", "/")
            val outFile = File(destDir, entryName)

            // Canonical paths resolve any .. segments, so an entry named ../x.txt ends up outside
            // destRoot and is skipped; a name resolving to the destination itself also fails,
            // since destRoot ends with a separator.
            if (!outFile.canonicalPath.startsWith(destRoot)) {
                continue
            }

            if (entry.isDirectory) {
                outFile.mkdirs()
            } else {
                if (!outFile.parentFile.exists()) {
                    outFile.parentFile.mkdirs()
                }
                
                var inputStream: InputStream? = null
                var outputStream: BufferedOutputStream? = null
                
                try {
                    inputStream = zip.getInputStream(entry)
                    outputStream = BufferedOutputStream(FileOutputStream(outFile))
                    
                    val buffer = ByteArray(4096)
                    var count: Int
                    var itemCount = 0
                    
                    // The stream returns -1 at the end of the entry, which ends the loop.
                    while (inputStream.read(buffer).also { count = it } > 0) {
                        outputStream.write(buffer, 0, count)
                        
                        if (listener != null) {
                            itemCount++
                            readBytes += count
                            // Reported after every tenth buffer read, with readBytes counted
                            // across all entries: with totalSize 1,000,000, ten full reads give
                            // 40960 bytes and progress 4.
                            if (itemCount % 10 == 0 && totalSize > 0) {
                                val progress = (readBytes * 100 / totalSize).toInt()
                                listener.onProgress(progress)
                            }
                        }
                    }
                } catch (error: Exception) {
                    error.printStackTrace()
                    // A failed entry is reported and counted, and extraction continues with the
                    // next entry.
                    errorCount++
                    listener?.onComplete("解压出错 cause:${error.message} 错误文件${outFile.name}")
                } finally {
                    inputStream?.let {
                        try { it.close() } catch (e: Exception) { e.printStackTrace() }
                    }
                    outputStream?.let {
                        try { it.close() } catch (e: Exception) { e.printStackTrace() }
                    }
                }

                // The match is case-sensitive, so a name ending in .ZIP is not treated as nested.
                if (entry.name.endsWith(".zip")) {
                    nestedZips.add(outFile)
                }
            }
        }

        zip.close()
        
        if (deleteSource) {
            zipFile.delete()
        }
        
        // Success is reported only if no entry failed.
        if (listener != null && errorCount == 0) {
            listener.onSuccess()
        }
        
        // Archives found inside the archive are extracted next to themselves on a background thread
        if (nestedZips.isNotEmpty()) {
            val extractor = NestedZipExtractor(nestedZips, deleteSource)
            Thread(extractor).start()
        }
    }

    /**
     * Sums the uncompressed sizes of all entries; any failure opening or reading the archive
     * yields 0, which turns off progress reports.
     */
    fun getZipSize(zipFile: File?): Long {
        try {
            ZipFile(zipFile).use { zip ->
                return zip.entries().asSequence().sumOf { it.size }
            }
        } catch (e: Exception) {
            return 0
        }
    }

    // The destination comes first here, the archive second
    @Throws(Exception::class)
    fun unzipTo(destPath: String?, zipPath: String?) = unzip(zipPath, destPath, false, null)
    
    @Throws(Exception::class)
    fun unzipWithListener(zipPath: String?, destPath: String?, listener: ZipDownloadListener?) = 
        unzip(zipPath, destPath, false, listener)
    
    @Throws(Exception::class)
    fun unzipWithDelete(zipPath: String?, destPath: String?, deleteSource: Boolean) = 
        unzip(zipPath, destPath, deleteSource, null)
    
    class NestedZipExtractor(
        var nestedZips: List<File>,
        private val deleteSource: Boolean
    ) : Runnable {
        // Each nested archive unpacks into its own parent directory, and any archives inside it
        // start yet another thread; a failure is printed and the loop moves to the next archive.
        override fun run() {
            for (nested in nestedZips) {
                try {
                    unzip(nested.absolutePath, nested.parentFile.absolutePath, deleteSource, null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
