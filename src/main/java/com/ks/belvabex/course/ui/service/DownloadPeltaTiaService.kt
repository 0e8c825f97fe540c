/*
 * Downloads a list of pet resource zips one at a time, checks each against an MD5, and unzips it
 * into a disk-cache folder, reporting index, progress, path and completion through a
 * ResultReceiver. onStartCommand reads the list, start index and mode from the intent, then calls
 * downloadNext. The DownloadManager callback sends each file to unzipResource or, for patches, to
 * applyIncrementalPatch. The unzip onFinish advances currentIndex and calls downloadNext again, so
 * the steps form a callback chain rather than a loop. Failures go through handleError, which
 * either retries the same index or deletes the remaining pet folders and stops the service.
 */
package com.ks.belvabex.course.ui.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcelable
import android.os.ResultReceiver
import app.holder.EventBusHolder
import com.ks.frame.ksbsdiff.KsBsDiffPatcher
import com.ks.belvabex.base.bean.course.PetStudyPartnerBean
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.course.model.bean.PeltaTiaBean
import diskcache.DiskManagerBase
import app.download.DownloadManager
import app.audio.FileUtils
import java.io.File
import app.util5.KvUtils
import app.util.Logger
import app.progress.ProgressListener
import app.belvabex.PeltaTiaSettings
import app.download2.ZipDownloadObserver
import app.download2.ZipTaskManager

class DownloadPeltaTiaService : Service() {

    /**
     * Replaced by the intent extra on each start, so it becomes null when the extra is missing;
     * downloadNext then stops the service.
     */
    private var peltaTiaList: ArrayList<PeltaTiaBean>? = ArrayList()

    //下标
    private var failedIndex = 0

    /**
     * Zero-based position of the entry being processed; it only moves forward in unzip onFinish,
     * so after an error downloadNext retries the same entry.
     */
    private var currentIndex = 0

    //类型 0-基础包，2-增量包及全量包
    private var downloadType = 0

    /**
     * Stays null when no receiver extra is passed, in which case every send* method does nothing.
     */
    private var resultReceiver: ResultReceiver? = null

    /**
     * lateinit and assigned at the top of onStartCommand, before downloadNext first reads it.
     */
    private lateinit var petFolder: File

    /**
     * Set only in mode 2 and read only in the mode-2 success branch, where it tells a patch or
     * replacement download apart from a first install.
     */
    private var isIncremental = false

    /**
     * Holds the URL and the local zip name; a mode other than 0 or 2 leaves the previous pair
     * here, which starts as two empty strings and so leads to the missing-link error.
     */
    private var pendingDownload: Pair<String, String> = Pair("", "")

    /**
     * When true, deleteUnlessKept leaves the downloaded zip on disk.
     */
    private var keepDownloadedFile = true

    override fun onBind(intent: Intent?): IBinder? {
        return Binder()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Resolved on every start command; 277 selects the cache type that owns the pet folders.
        petFolder = DiskManagerBase.getInstance().findType(277).getFolder()
        intent?.let {
            peltaTiaList = it.getParcelableArrayListExtra("pet_source_data_list")
            val receiver = it.getParcelableExtra<Parcelable>("pet_source_receiver")
            if (receiver != null) {
                resultReceiver = receiver as ResultReceiver?
            }
            failedIndex = it.getIntExtra("pet_source_download_fail_index", 0)
            downloadType = it.getIntExtra("pet_source_download_type", 0)
        }
        // Resumes from the given index, e.g. a fail index of 3 skips entries 0 to 2.
        currentIndex = failedIndex
        downloadNext()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun downloadNext() {
        // A null or empty list ends the service with no message to the receiver.
        if (peltaTiaList.isNullOrEmpty()) {
            stopSelf()
            return
        }
        // Past the last entry: resets the stored index and retry counter, clears the mobile-close
        // flag, posts the status event and sends MSG_COMPLETE with an empty bundle.
        if (currentIndex >= peltaTiaList!!.size) {
            KvUtils.save("pet_interanl_downlonging_index", 0)
            //下载完成
            KvUtils.save("all_download_pet_count", 0)
            PeltaTiaSettings.setPeltaTiaMobileClose(false)
            EventBusHolder.getInstance()?.post(BusMsg(BusMsg.STUDY_ACCOMPANY_STATUS, PetStudyPartnerBean(false, true)))
            val data = Bundle()
            resultReceiver?.send(MSG_COMPLETE, data)
            stopSelf()
            return
        }
        // Stores the index being attempted, so a stop mid-list leaves the last started entry on
        // record.
        KvUtils.save("pet_interanl_downlonging_index", currentIndex)
        val current = peltaTiaList!![currentIndex]
        when (downloadType) {
            0 -> { //basezip
                pendingDownload = resolveDownloadPair(current.baseZipUrl)
            }
            2-> { //full/incrementzip
                // A pet counts as installed when a folder named after its petId already exists in
                // petFolder.
                val isDownLoaded = isPetDownloaded("${current.petId}")
                if (isDownLoaded) {
                    isIncremental = true
                    // isFull == 0 selects the patch URL, and any other value re-downloads the full
                    // zip over the existing install.
                    pendingDownload = if (current.isFull == 0) {
                        resolveDownloadPair(current.incrementUrl)
                    } else {
                        resolveDownloadPair(current.fullUrl)
                    }
                } else {
                    isIncremental = false
                    keepDownloadedFile = true
                    pendingDownload = resolveDownloadPair(current.fullUrl)
                }
            }
        }
        val downLoadUrl = pendingDownload.first
        val zipName = pendingDownload.second
        // A null URL from resolveDownloadPair becomes an empty string and ends here.
        if (downLoadUrl.isEmpty()) {
            handleError("没有下载链接")
            return
        }
        // The listener runs after this call returns, so sendNextIndex below fires once the
        // download has been started, not when it has finished.
        DownloadManager.download(downLoadUrl, petFolder.path, zipName, object : ProgressListener {
            override fun onLoadSuccess(path: String) {
                when (downloadType) {
                    0 -> { //basezip
                        // Base zips keep their file with an empty end callback, because
                        // unzipResource records the name as the base for later patches.
                        unzipResource(current, path, true) {
                        }
                    }
                    2 -> { //full/incrementzip
                        // Patch downloads go through bspatch, while full re-downloads over an
                        // installed pet are unzipped and then deleted.
                        if (isIncremental) {
                            if (current.isFull == 0) {
                                applyIncrementalPatch(current, path)
                            }else{
                                unzipResource(current, path, false) {
                                    path.deleteFile()
                                }
                            }
                        } else {
                            unzipResource(current, path, keepDownloadedFile) {
                                path.deleteUnlessKept()
                            }
                        }
                    }
                }

            }

            // Deletes any partial file under the same name before reporting, so a retry starts
            // clean.
            override fun onLoadFailure(msg: String) {
                //先清理
                val downloadedFile = File(petFolder.path, zipName)
                if (downloadedFile.exists()) downloadedFile.delete()
                handleError("下载资源失败")
            }

            override fun onProgress(progress: Int) {
                sendProgress(progress)
            }

        })
        // Sends a one-based index, e.g. entry 0 of 4 is reported as index 1 with total 4.
        sendNextIndex()
    }

    /**
     * The local name is the last segment of the URL, e.g. a URL ending in /res/pet_12.zip gives
     * pet_12.zip; a null URL yields a timestamp name and an empty URL.
     */
    private fun resolveDownloadPair(pathUrl: String?): Pair<String, String> {
        val zipName = getFileName(pathUrl)
        val downLoadUrl = pathUrl ?: ""
        return Pair(downLoadUrl, zipName)
    }

    private fun isPetDownloaded(petId: String): Boolean {
        val petFile = File(petFolder, petId)
        return petFile.exists()
    }


    /**
     * Checks the patch MD5 against incrementMd5Str and finds the stored base zip name. It writes
     * the patched zip under the full URL's file name, then unzips it with the full MD5 check,
     * deleting the patch and the new zip afterwards but keeping the base zip.
     */
    private fun applyIncrementalPatch(peltaTiaBean: PeltaTiaBean, path: String) {
        val downloadPatchFile = File(path)
        if (!downloadPatchFile.exists()) {
            handleError("patch包不存在")
            return
        }
        val fileMd5 = FileUtils.computeMd5(downloadPatchFile)
        if (!fileMd5.isNullOrEmpty() && fileMd5.contentEquals(peltaTiaBean.incrementMd5Str)) {
            // This key is written in unzipResource's onStart when a base zip is extracted.
            val zip_baseZip = KvUtils.getString("${peltaTiaBean.petId}_baseZip")
            if (zip_baseZip.isNullOrEmpty()) {
                Logger.log("${peltaTiaBean.petId}_baseZip 为空")
                handleError("增量更新基准包不存在")
                return
            }
            val zipFile = File(petFolder, zip_baseZip)
            if (!zipFile.exists()) {
                handleError("增量更新基准包不存在")
                return
            }
            val fullZipName = getFileName(peltaTiaBean.fullUrl)
            val newZipFile = File(petFolder, fullZipName)
            // The output is not checked here; the fullMd5Str comparison in unzipResource decides
            // whether it is usable.
            KsBsDiffPatcher.ksBsPatch(zipFile.absolutePath, downloadPatchFile.absolutePath, newZipFile.absolutePath)
            unzipResource(peltaTiaBean, newZipFile.absolutePath, false) {
                cleanupPatchFiles(downloadPatchFile, newZipFile)
            }
        } else {
            handleError("patch包md5校验失败")
        }
    }

    private fun cleanupPatchFiles(downloadPatchFile: File, newZipFile: File) {
        downloadPatchFile.delete()
        newZipFile.delete()
    }

    //校验md5后解压资源
    private fun unzipResource(peltaTiaBean: PeltaTiaBean, path: String, isBaseZip: Boolean, end: () -> Unit) {
        // The MD5 is computed over the whole file and compared exactly, and on a match extraction
        // runs asynchronously with a task id equal to the petId.
        val file = File(path)
        if (!file.exists()) {
            handleError("需要解压资源不存在")
            return
        }

        // Base zips are checked against baseMd5Str, while full and patched zips are checked
        // against fullMd5Str.
        val checkMd5 = if (isBaseZip) peltaTiaBean.baseMd5Str else peltaTiaBean.fullMd5Str
        val fileMd5 = FileUtils.computeMd5(file)
        if (!fileMd5.isNullOrEmpty() && fileMd5.contentEquals(checkMd5)) {
            val petId = peltaTiaBean.petId
            ZipTaskManager.unzipWithCallback("$petId",path,petFolder.absolutePath,false,
                    object : ZipDownloadObserver {
                        override fun onPrepare(id: String) {
                        }

                        override fun onStart(sup: String?) {
                            if (isBaseZip) {
                                // Records the zip name so applyIncrementalPatch can find the base
                                // for this pet later.
                                KvUtils.save("${petId}_baseZip", file.name)
                            }else {
                                // full
                                val dir = File(petFolder, "$petId")
                                // Removes a plain file that occupies the pet's folder name before
                                // the full contents are extracted.
                                if (dir.exists() && dir.isFile) {
                                    dir.delete()
                                }
                            }
                        }

                        // The order matters: save the version, run the cleanup, report the path,
                        // then advance and chain to the next entry. The reported path may already
                        // have been deleted by end.
                        override fun onFinish(s: String?) {
                            KvUtils.save("${petId}_version", peltaTiaBean.version)
                            end()
                            sendPath(path)
                            currentIndex++
                            downloadNext()
                        }

                        // The zip is deleted so a retry has to download it again.
                        override fun onError(thId: String?, msg: String?) {
                            file.delete()
                            handleError("资源解压失败")
                        }

                        override fun onProgress(s: String?, progress: Int) {
                        }
                    })
        }else{
            // A mismatching file is removed so a later retry does not reuse it.
            file.delete()
            handleError("需要解压资源md5校验不对 $fileMd5")
        }
    }

    //下载临时包增量才会删除
    private fun String.deleteFile() {
        // Unconditional delete, used after a full re-download over an installed pet.
        File(this).delete()
    }

    private fun String.deleteUnlessKept() {
        if (!keepDownloadedFile) {
            File(this).delete()
        }
    }


    /**
     * Unlike the other senders this sends the zero-based index, the same number onStartCommand
     * reads as its start index.
     */
    private fun sendCurrentIndex() {
        if (resultReceiver != null) {
            val data = Bundle()
            data.putInt("index", currentIndex)
            resultReceiver!!.send(MSG_CURRENT_INDEX, data)
        }
    }

    private fun sendProgress(progress: Int) {
        if (resultReceiver != null) {
            val data = Bundle()
            data.putInt("index", currentIndex + 1)
            if (peltaTiaList != null) {
                data.putInt("total", peltaTiaList!!.size)
            }
            data.putInt("progress", progress)
            resultReceiver?.send(MSG_PROGRESS, data)
        }
    }

    private fun sendNextIndex() {
        if (resultReceiver != null) {
            val data = Bundle()
            data.putInt("index", currentIndex + 1)
            if (peltaTiaList != null) {
                data.putInt("total", peltaTiaList!!.size)
            }
            resultReceiver?.send(MSG_INDEX_UPDATE, data)
        }
    }

    private fun sendPath(path: String) {
        if (resultReceiver != null) {
            val data = Bundle()
            data.putString("path", path)
            resultReceiver?.send(MSG_PATH, data)
        }
    }

    //出错时删除当前及之后的宠物资源并结束服务
    private fun handleError(msg: String) {
        // The failed entry's message is only logged; the receiver gets just the index.
        Logger.error("======error $msg ==== "," ========Dbg ")
        // Bumps the stored error count, e.g. a stored 0 becomes 1, which already reaches the
        // cleanup threshold.
        KvUtils.getInt("all_download_pet_count", 0).run {
            this + 1
        }.let {
            if(it>=1){
                // Removes folders from the failing entry to the end, e.g. a failure at index 2 of
                // 5 deletes entries 2, 3 and 4 and keeps 0 and 1.
                for (index in currentIndex until peltaTiaList!!.size) {
                    peltaTiaList?.let {res->
                        var petId = res[index].petId
                        val petFile = File(petFolder, "$petId")
                        if (petFile.exists()) {
                            petFile.deleteRecursively()
                            petFile.delete()
                        }
                    }
                }
                sendCurrentIndex()
                KvUtils.save("all_download_pet_count", 0)
                stopSelf()
            }else{
                KvUtils.save("all_download_pet_count", it)
                // currentIndex is unchanged, so this retries the same entry.
                downloadNext()
            }
        }
    }

    private fun getFileName(path: String?): String {
        // Timestamp name used only when no path is given.
        var filename = System.currentTimeMillis().toString() + ".zip"
        if (path != null) {
            val params = path.split("/")
            if (params.isNotEmpty()) {
                filename = params.last()
            }
        }
        return filename
    }

    companion object {
        /**
         * Message codes for ResultReceiver.send, paired with the bundle keys index, total,
         * progress and path set by the send* methods.
         */
        const val MSG_INDEX_UPDATE = 8343
        const val MSG_PROGRESS = 8344
        const val MSG_CURRENT_INDEX = 8345
        const val MSG_PATH = 8346
        const val MSG_COMPLETE = 8347
    }
}
