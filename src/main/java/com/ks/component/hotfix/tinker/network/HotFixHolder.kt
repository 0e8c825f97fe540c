/*
 * Fetches the server's patch descriptor and, when it names a patch not yet downloaded, records its
 * MD5 in shared Utils state and starts DownloadPatchService. It also forwards download outcomes to
 * the repository. Both calls suspend on network I/O and are meant for worker threads.
 */
package com.ks.component.hotfix.tinker.network

import android.text.TextUtils
import androidx.annotation.WorkerThread
import app.util5.KvUtils
import com.ks.component.hotfix.tinker.service.DownloadPatchService
import com.ks.component.hotfix.tinker.util.Utils
import com.ks.frame.net.bean.KsResult
import kotlin.jvm.internal.Intrinsics

object HotFixHolder {

    private val repository by lazy { HotFixRepository() }

    @WorkerThread
    suspend fun queryTinkerPatchInfo() {
        val result = repository.queryTinkerPatchInfo()
        if (result is KsResult.Success) {
            val hotFixPatchBean = result.data
            if (hotFixPatchBean != null) {
                Intrinsics.stringPlus("download", hotFixPatchBean.downLoadUrl)
                // Both URL and MD5 must be non-empty; otherwise nothing is downloaded.
                if (!TextUtils.isEmpty(hotFixPatchBean.downLoadUrl) && !TextUtils.isEmpty(hotFixPatchBean.md5)) {
                    // A stored boolean keyed by the patch MD5 marks a finished download; absent
                    // keys default to false.
                    val isDownloadComplete = KvUtils.readValue(hotFixPatchBean.md5, false) as Boolean
                    if (!isDownloadComplete) {
                        // The MD5 is stored before the service starts, so it is already set when
                        // the download begins.
                        Utils.currentTinkerPatchMD5 = hotFixPatchBean.md5
                        DownloadPatchService.start(hotFixPatchBean.downLoadUrl, hotFixPatchBean.md5)
                    }
                }
            }
        }
    }

    @WorkerThread
    suspend fun uploadPatchResult(md5: String, downloadSuccess: Boolean) {
        val result = repository.uploadPatchResult(md5, downloadSuccess)
    }

}
