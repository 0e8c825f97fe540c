/*
 * IntentService that downloads a Tinker patch, checks its MD5 and hands it to TinkerInstaller.
 * start packs the patch URL and expected MD5 into an Intent. onHandleIntent reads them on the
 * service's worker thread, takes the target directory from DiskManagerBase and calls
 * downloadPatch. The download's success callback hashes the saved file, then either installs the
 * patch or deletes the file.
 */
package com.ks.component.hotfix.tinker.service

import android.app.IntentService
import android.content.Intent
import android.text.TextUtils
import com.ks.frame.base.BaseApplication
import com.tencent.tinker.lib.tinker.TinkerInstaller
import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest
import app.download.DownloadManager
import app.progress.ProgressListener
import diskcache.DiskManagerBase

class DownloadPatchService : IntentService("DownloadPatchService") {

    companion object {
        const val PATCH_FILE = "patch_file"
        const val PATCH_MD5 = "patch_md5"
        fun start(patch: String, md5: String) {
            val intent = Intent(BaseApplication.application, DownloadPatchService::class.java)
            intent.putExtra(PATCH_FILE, patch)
            intent.putExtra(PATCH_MD5, md5)
            BaseApplication.application.startService(intent)
        }
    }

    var patchFileMd5: String? = null

    /**
     * 下载待合并的apk文件，校验 md5 一致后交给 Tinker 合并，否则删除
     *
     * @param downloadUrl   http://www.qq.com/xxx/xxx.apk
     * @param downloadDir   /storage/sdcard/xxx/xxx/
     * @param apkName       patch-688.apk
     */
    private fun downloadPatch(downloadUrl: String?, downloadDir: File, apkName: String, patchMd5: String?) {
        // A null or empty URL returns at once, so nothing is downloaded and no callback runs.
        if (TextUtils.isEmpty(downloadUrl)) {
            return
        }
        downloadUrl?.let {
            DownloadManager.download(it, downloadDir.absolutePath, apkName, object : ProgressListener {
                override fun onProgress(progress: Int) {
                }

                override fun onLoadSuccess(path: String) {
                    val localFile = File(path)
                    val fileMD5 = md5(localFile)
                    // All three checks must pass. An empty expected MD5, or a hash that is null or
                    // empty, blocks the install. The comparison is exact and md5 returns lowercase
                    // hex, so an uppercase expected value never matches.
                    if (!TextUtils.isEmpty(patchMd5) && !TextUtils.isEmpty(fileMD5) && TextUtils.equals(patchMd5, fileMD5)) {
                        TinkerInstaller.onReceiveUpgradePatch(BaseApplication.application, path)
                        return
                    }
                    // A patch that fails the check is deleted, so the unverified file is not left
                    // in the directory.
                    if (localFile.exists()) {
                        localFile.delete()
                    }

                }


                // A failed download is ignored, with no retry and no cleanup.
                override fun onLoadFailure(msg: String) {
                }
            })
        }
    }

    /**
     * 获取 md5
     */
    fun md5(file: File): String? {
        // Returns an empty string for a path that is not a regular file, null if reading or
        // hashing throws, and otherwise 32 lowercase hex digits.
        var streamInputStream: FileInputStream? = null
        try {
            if (!file.isFile) {
                return ""
            }
            val digest: MessageDigest
            val buffer = ByteArray(1024)
            var len: Int
            digest = MessageDigest.getInstance("MD5")
            streamInputStream = FileInputStream(file)
            try {
                // Reads in chunks of up to 1024 bytes and hashes only the len bytes actually read.
                while (streamInputStream.read(buffer, 0, 1024).also { len = it } != -1) {
                    digest.update(buffer, 0, len)
                }
            } finally {
                streamInputStream.close()
            }
            // Signum 1 keeps the value positive. The %032x format restores leading zeros: a digest
            // starting with byte 0x0a gives only 31 hex digits from BigInteger, and the padding
            // turns that into "0a…" with 32.
            val bigInt = BigInteger(1, digest.digest())
            return String.format("%1\$032x", bigInt)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent throws NullPointerException here.
        val patchFile = intent!!.getStringExtra(PATCH_FILE)
        val patchMD5 = intent.getStringExtra(PATCH_MD5)
        val rootFile = DiskManagerBase.getInstance().getType(273).file
        // Every download uses the same file name in the same directory.
        downloadPatch(patchFile, rootFile, "patch_signed_7zip.apk", patchMD5)
    }
}
