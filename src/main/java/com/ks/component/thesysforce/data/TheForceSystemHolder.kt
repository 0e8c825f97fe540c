/*
 * Singleton entry point that forwards both update calls to one repository instance, so callers
 * need no repository of their own.
 */
package com.ks.component.thesysforce.data

object TheForceSystemHolder {
    /**
     * Created lazily on first use and then shared by every later call.
     */
    private val trackerRepository: TheForceSystemRepository by lazy { TheForceSystemRepository() }

    suspend fun uploadDownloadOrPatchResult(appVersion: String, platform: String, packageMD5: String?, patchMD5: String?, result: Int) = trackerRepository.uploadDownloadOrPatchResult(appVersion, platform, packageMD5, patchMD5, result)

    suspend fun webviewPatchCheck(baseZipMd5: String?) = trackerRepository.webviewPatchCheck(baseZipMd5)
}
