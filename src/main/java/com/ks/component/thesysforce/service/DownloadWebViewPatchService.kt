/*
 * Keeps a local web-page bundle, app.zip under the delegate's root folder, current and unpacked
 * into webPage/ksUnZip. Each intent seeds app.zip from assets if it is absent and sends its MD5 to
 * a server check. Depending on the answer, it downloads a full package, downloads and applies a
 * diff patch, or just unpacks the existing zip. Downloaded files are MD5-checked before use, and
 * outcomes are reported through uploadResult, which reads the packageMd5 and patchMd5 fields. Work
 * moves between download callbacks, main-thread coroutines and IO-dispatched extraction.
 */
package com.ks.component.thesysforce.service

import android.annotation.SuppressLint
import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.base.common.tools.config.WebPatchConfig
import com.base.common.tools.file.FileTool
import com.base.download.core.Downloader
import com.base.download.core.callback.DownloadCallback
import com.google.gson.JsonObject
import com.ks.component.thesysforce.data.TheForceSystemBean
import com.ks.component.thesysforce.data.TheForceSystemHolder
import com.ks.component.thesysforce.delegate.TheForceSystemDelegate
import com.ks.frame.ksbsdiff.KsBsDiffPatcher
import com.ks.frame.net.bean.KsResult
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadWebViewPatchService : IntentService("DownloadWebviewPatch") {

    /**
     * Set from the server answer, then overwritten by unzipWebPage with the MD5 of whichever zip
     * was last extracted.
     */
    private var packageMd5: String? = null
    private var patchMd5: String? = null

    private var rootDir: File? = null
    private var webPageDir: File? = null
    private var webSourceZipDir: File? = null
    private var selfRef: DownloadWebViewPatchService? = null

    private val canPatch: Boolean
        get() {
            return true
        }

    /**
     * Returns false only when the file exists and has a non-empty MD5 equal to md5. Any other
     * existing file is deleted so the download writes a fresh copy; with md5 null and the file
     * present, the comparison fails, so the file is deleted and true is returned.
     */
    private fun needsDownload(file: File, md5: String?): Boolean {
        if (!file.exists()) {
            return true
        }
        val fileMd5 = FileTool.getFileMd5(file)
        if (!TextUtils.isEmpty(fileMd5) && TextUtils.equals(fileMd5, md5)) {
            return false
        }
        file.delete()
        return true
    }

    /**
     * Result code is 0 for the failure reports and 1 after a successful patch, as the callers pass
     * it.
     */
    private fun buildResult(result: Int): JsonObject {
        return JsonObject().apply {
            addProperty("packageMD5", packageMd5)
            addProperty("patchMD5", patchMd5)
            addProperty("result", result)
        }
    }

    /**
     * Downloads the full package straight over rootDir/app.zip; a null rootDir or url returns
     * without any report.
     */
    private fun downloadBaseZip(url: String?) {
        rootDir ?: return
        val dir = rootDir!!.absolutePath ?: return
        if (url == null) {
            return
        }
        Downloader.download(
            url,
            dir,
            "app.zip",
            object : DownloadCallback {
                override fun onProgress(progressInPercent: Int) {
                }

                override fun onFailure(errorMessage: String) {
                    uploadResult(true, 0)
                }

                override fun onSuccess(filePath: String) {
                    val packageFile = File(filePath)
                    val expectedMd5 = packageMd5
                    // When no expected MD5 was given, verification is skipped and the file is
                    // unpacked as downloaded.
                    if (!TextUtils.isEmpty(expectedMd5)) {
                        val fileMd5 = FileTool.getFileMd5(packageFile)
                        if (TextUtils.isEmpty(fileMd5) || !TextUtils.equals(fileMd5, expectedMd5)) {
                            if (packageFile.exists()) {
                                packageFile.delete()
                            }
                            uploadResult(true, 0)
                            return
                        }
                    }
                    // Launched on Main, but unzipWebPage switches itself to the IO dispatcher.
                    GlobalScope.launch(Dispatchers.Main) {
                        unzipWebPage(packageFile)
                    }

                }
            })
    }

    /**
     * A patch file left in rootDir/patch from an earlier run is reused when its MD5 matches; that
     * path passes needUploadResult false, so only freshly downloaded patches are reported.
     */
    private fun updateLocalRes(md5: String, url: String, appZip: File) {
        val patch = File(rootDir, "patch")
        if (!this.needsDownload(patch, md5)) {
            applyPatch(patch, md5, appZip, false)
            return
        }
        val dir = rootDir?.absolutePath ?: return
        Downloader.download(
            url,
            dir,
            "patch",
            object : DownloadCallback {
                override fun onProgress(progressInPercent: Int) {
                }

                override fun onFailure(errorMessage: String) {
                    uploadResult(true, 0)
                }

                override fun onSuccess(filePath: String) {
                    applyPatch(File(filePath), md5, appZip, true)
                }
            })
    }

    /**
     * Applies the patch to the current app.zip and writes the result to webPage/newapp.zip,
     * creating webPage first so the output file can be written.
     */
    private fun applyBsPatch(appZip: File, path: File): File? {
        if (webPageDir != null) {
            if (!webPageDir!!.exists()) {
                webPageDir!!.mkdirs()
            }
        }
        val newApp = File(webPageDir, "newapp.zip")
        KsBsDiffPatcher.ksBsPatch(appZip.absolutePath, path.absolutePath, newApp.absolutePath)
        return newApp
    }

    @SuppressLint("StaticFieldLeak")
    private fun applyPatch(
        path: File,
        md5: String,
        appZip: File,
        needUploadResult: Boolean
    ) {
        // A missing patch, or one whose MD5 differs from md5 (deleted here), ends the attempt
        // without any report.
        if (!path.exists()) {
            return
        }

        val patchMd5 = FileTool.getFileMd5(path)
        val isValidMd5 = !TextUtils.isEmpty(patchMd5) && TextUtils.equals(patchMd5, md5)
        if (!isValidMd5) {
            if (path.exists()) {
                path.delete()
            }
            return
        }

        val newApp = applyBsPatch(appZip, path)
        if (newApp != null && !newApp.exists()) {
            return
        }

        // Extraction is awaited before app.zip is replaced, so the unpacked pages come from
        // newapp.zip; the rename then makes the next check send the patched bundle's MD5.
        GlobalScope.launch(Dispatchers.Main) {
            async { unzipWebPage(newApp) }.await()
            if (newApp != null && newApp.exists()) {
                appZip.delete()
                newApp.renameTo(appZip)
                //上报补丁升级结果
                uploadResult(needUploadResult, 1)
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun uploadResult(upload: Boolean, result: Int) {
        if (!upload) {
            return
        }

        val versionName = TheForceSystemDelegate.getVersionName()

        // Both MD5s must be non-empty; the full-package branch of onHandleIntent sets only
        // packageMd5, so there the server upload depends on patchMd5 already holding a value.
        if (TextUtils.isEmpty(packageMd5) || TextUtils.isEmpty(patchMd5)) {
            return
        }

        // Copied into locals because unzipWebPage may reassign packageMd5 before the coroutine
        // runs.
        val pMd5 = packageMd5
        val ptMd5 = patchMd5
        GlobalScope.launch(Dispatchers.Main) {

            TheForceSystemHolder.uploadDownloadOrPatchResult(versionName,
                "Android",
                pMd5,
                ptMd5,
                result)
        }
        // Called on the current thread after the launch, with the same result code in the JSON
        // from buildResult.
        TheForceSystemDelegate.webviewResourceOptimization(jsonObject = buildResult(result))
    }

    /**
     * instance is what isRunning reads; it is cleared again in onDestroy.
     */
    override fun onCreate() {
        super.onCreate()
        selfRef = this
        instance = this
    }

    override fun onDestroy() {
        super.onDestroy()
        selfRef = null
        instance = null
    }

    /**
     * Runs on the IntentService worker thread and returns once the coroutine is launched; the
     * check, the downloads and the extraction continue inside that coroutine.
     */
    @SuppressLint("CheckResult")
    public override fun onHandleIntent(intent: Intent?) {
        rootDir = TheForceSystemDelegate.getTheForceRootFile()
        webPageDir = File(rootDir, "webPage")
        if (webPageDir?.exists() != true) {
            webPageDir!!.mkdirs()
        }

        // Extraction target, wiped and refilled by every unzipWebPage call.
        webSourceZipDir = File(webPageDir?.absolutePath + "/ksUnZip")

        val appZip = File(rootDir, "app.zip")
        // First run seeds the bundle from the APK assets so there is an MD5 to send to the check.
        if (!appZip.exists()) {
            FileTool.copyAssetFile(application.assets, "app.zip", appZip)
        }
        val appMd5 = FileTool.getFileMd5(appZip)
        GlobalScope.launch(Dispatchers.Main) {
            val result = TheForceSystemHolder.webviewPatchCheck(appMd5)
            if (result is KsResult.Success) {
                if (result.isOk()) {
                    val ks = result.data as TheForceSystemBean?
                    ks?.apply {
                        WebPatchConfig.systemBean = ks

                        // A full-package URL takes priority over a patch; with neither, the
                        // current app.zip is simply unpacked again.
                        if (!TextUtils.isEmpty(packageDownloadUrl)) {
                            packageMd5 = ks.packageMD5
                            downloadBaseZip(ks.packageDownloadUrl)
                            return@launch
                        }

                        if (!TextUtils.isEmpty(patchMD5) &&
                            !TextUtils.isEmpty(patchDownloadUrl)
                        ) {
                            patchMd5 = ks.patchMD5
                            packageMd5 = ks.packageMD5
                            // The elvis returns only satisfy nullability; emptiness of both values
                            // was already checked above.
                            updateLocalRes(
                                patchMD5 ?: return@launch,
                                patchDownloadUrl ?: return@launch,
                                appZip
                            )
                            return@launch
                        }
                        unzipWebPage(appZip)
                    }
                }
            } else if (result is KsResult.Error) {
                uploadResult(true, 0)
            }
        }
    }

    /**
     * Deletes ksUnZip, recreates it and extracts appZip into it, recording appZip's MD5 in
     * packageMd5; a failed delete is printed and extraction still proceeds. Nothing happens when
     * webSourceZipDir has not been set by onHandleIntent.
     */
    internal suspend fun unzipWebPage(appZip: File?) = withContext(Dispatchers.IO) {
        if (webSourceZipDir != null) {
            try {
                if (webSourceZipDir!!.exists()) {
                    FileTool.deleteDirectory(webSourceZipDir!!.absolutePath)
                }
            } catch (ignore: Exception) {
                ignore.printStackTrace()
            }

            webSourceZipDir!!.mkdirs()

            packageMd5 = if (appZip == null) null else FileTool.getFileMd5(appZip)
            FileTool.unzipFile(appZip!!, webSourceZipDir!!.absolutePath)
        }
    }

    companion object {
        private var instance: DownloadWebViewPatchService? = null

        @JvmStatic
        val isRunning: Boolean
            get() {
                // True while a service instance exists between onCreate and onDestroy, since
                // canPatch returns true.
                return try {
                    instance != null && instance!!.canPatch
                } catch (error: NullPointerException) {
                    false
                }

            }

        @JvmStatic
        fun start(context: Context) {
            try {
                // The service starts only when WebPatchConfig reports patching enabled; any
                // exception from startService is printed and swallowed.
                if (WebPatchConfig.isEnabled(context)) {
                    context.startService(
                        Intent(
                            context,
                            DownloadWebViewPatchService::class.java
                        )
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }
}
