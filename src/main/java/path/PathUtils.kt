package path

import java.io.File

/**
 * Picks where a course resource is read from. The first argument is a downloaded copy: either the
 * file itself or the folder that holds it under the URL's last path part. That local file is
 * returned when it exists; otherwise the URL (null when it is null or blank). The callers name
 * this one choice in several ways.
 */
object PathUtils {
    fun resolvePath(local: String?, url: String?): String? {
        if (!local.isNullOrBlank()) {
            if (File(local).isFile) return local
            if (!url.isNullOrBlank()) {
                val inFolder = File(local, url.substringAfterLast('/'))
                if (inFolder.isFile) return inFolder.path
            }
        }
        return url?.takeIf { it.isNotBlank() }
    }

    fun resolve(local: String?, url: String?) = resolvePath(local, url)

    fun getLocalPath(local: String?, url: String?) = resolvePath(local, url)

    fun localFilePath(local: String?, url: String?) = resolvePath(local, url)

    fun choosePath(local: String?, url: String?) = resolvePath(local, url)

    fun getAvailablePath(local: String?, url: String?) = resolvePath(local, url)

    fun localOrUrl(local: String?, url: String?) = resolvePath(local, url)

    fun getPlayPath(local: String?, url: String?) = resolvePath(local, url)

    fun resolveImagePath(local: String?, url: String?) = resolvePath(local, url)

    fun chooseImagePath(local: String?, url: String?) = resolvePath(local, url)

    fun getImagePath(local: String?, url: String?) = resolvePath(local, url)

    fun findIcon(local: String?, url: String?) = resolvePath(local, url)
}
