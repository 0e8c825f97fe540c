/*
 * Routed provider that decides whether pet resources need downloading and starts that download
 * through either a visible activity or a background service. Its shared state is the
 * comma-separated id list stored under all_download_pet_petid. checkDownload reads that list.
 * download turns it into request beans that carry the stored versions. startDownloadPeltaTia
 * fetches on IO and handles the result on Main. allPetIdStoreToLocal and saveNoPeltaTiaStageId
 * append new ids to the list. init must be called first, because the activity and service launches
 * need the stored context.
 */
package com.ks.belvabex.course.delegate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.course.KeepPetBean
import com.ks.belvabex.base.bean.course.PetStudyPartnerBean
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.provider.PeltaTiaProvider
import com.ks.belvabex.course.model.bean.PeltaTiaBean
import com.ks.belvabex.course.model.bean.PeltaTiaRequestBean
import com.ks.belvabex.course.ui.activity.pet.CoursePeltaTiaDownloadActivity
import com.ks.belvabex.course.ui.service.DownloadPeltaTiaService
import diskcache.DiskManagerBase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util5.KvUtils
import app.util.Logger
import app.util.isServiceRunning
import course.repository.PetRepositoryImpl
import course.repository.PetService
import app.belvabex.PeltaTiaSettings
import app.holder.EventBusHolder

@Route(path = "/ks_belvabex_course/pet_download_check")
class PeltaTiaProviderImpl : PeltaTiaProvider {


    /**
     * Set only by init; while it is null, startPetView, downloadInternalService and
     * stopDownloadService do nothing.
     */
    private var mContext: Context? = null


    private fun allPetIdStoreToLocal(petBeanList: List<PeltaTiaBean>) {
        // Adds each fetched id that is not already stored, followed by a comma. For example,
        // stored "3,5," and fetched ids 5 and 7 give "3,5,7,". This runs on Default in
        // GlobalScope, so the save finishes after the caller has returned.
        GlobalScope.launch(Dispatchers.Default) {
            val allDownloadPetPetid = KvUtils.getString("all_download_pet_petid", "")

            val downloadingPetId = allDownloadPetPetid.split(",")

            val stringBuilder = java.lang.StringBuilder(allDownloadPetPetid)
            petBeanList.map { it.petId.toString() }.subtract(downloadingPetId)
                .forEach {
                    stringBuilder.append(it).append(",")
                }
            KvUtils.save("all_download_pet_petid", stringBuilder.toString())
        }
    }

    /**
     * 下载全部
     * @param downloadType 下载类型
     */
    private fun download(downloadType: Int, needShowPage: Boolean): Boolean {
        // Builds one request per stored id, paired with the version saved under "<id>_version", or
        // 0 if there is none. It returns false, with no request, when no ids are stored.
        val allDownloadPetPetid =
            KvUtils.getString("all_download_pet_petid", "")

        if (allDownloadPetPetid.isNotEmpty()) {
            val downloadingPetId = allDownloadPetPetid.split(",")

            val requestList = ArrayList<PeltaTiaRequestBean>()
            downloadingPetId.forEach {
                // The trailing comma leaves an empty last element, which is skipped here.
                if (it.isNotEmpty()) {
                    requestList.add(
                        PeltaTiaRequestBean(
                            it.toLong(),
                            KvUtils.getLong(it + "_version", 0L)
                        )
                    )
                }
            }
            startDownloadPeltaTia(downloadType, requestList, needShowPage)
            return true
        }
        return false
    }

    /**
     * 后台下载内容触发
     * @param downloadType 下载类型
     */
    private fun downloadInternalService(
        downloadType: Int,
        list: ArrayList<PeltaTiaBean>?
    ) {
        // Nothing starts when the context is unset or the list is null or empty.
        mContext?.let {
            if (null != list && list.isNotEmpty()) {
                val service = Intent(it, DownloadPeltaTiaService::class.java)
                service.putParcelableArrayListExtra("pet_source_data_list", list)
                service.putExtra(
                    "pet_source_download_fail_index",
                    KvUtils.getInt("pet_interanl_downlonging_index", 0)
                )
                service.putExtra("pet_source_download_type", downloadType)
                it.startService(service)
            }
        }
    }

    /**
     * 加载列表是空时的处理
     * @param downloadType 下载类型
     */
    private fun listEmptyHandler(downloadType: Int) {
        // Reports the study-partner status when the fetch returned no items. For type 2 with
        // stored ids, the first flag is true only if some id has no saved version (0). Type 2 with
        // no stored ids posts (true, true), and any other type posts (false, false).
        if (downloadType == 2) {
            val id = KvUtils.getString("all_download_pet_petid", "")
            if (id.isNotEmpty()) {
                val downloadingPetId = id.split(",")
                // Used as a flag: 2 means an id without a saved version was found.
                var needShowIndex = -1
                for (item in downloadingPetId) {
                    if (item.isNotEmpty() && 0L == KvUtils.getLong(
                            item + "_version",
                            0L
                        )
                    ) {
                        needShowIndex = 2
                        break
                    }
                }
                if (needShowIndex == 2) {
                    EventBusHolder.getInstance()?.post(
                            BusMsg(
                                    BusMsg.STUDY_ACCOMPANY_STATUS, PetStudyPartnerBean(true, true)
                            )
                    )
                } else {
                    EventBusHolder.getInstance()?.post(
                            BusMsg(
                                    BusMsg.STUDY_ACCOMPANY_STATUS, PetStudyPartnerBean(false, true)
                            )
                    )
                }
            } else {
                EventBusHolder.getInstance()?.post(
                        BusMsg(
                                BusMsg.STUDY_ACCOMPANY_STATUS, PetStudyPartnerBean(true, true)
                        )
                )
            }
        } else {
            EventBusHolder.getInstance()?.post(
                    BusMsg(
                            BusMsg.STUDY_ACCOMPANY_STATUS, PetStudyPartnerBean(false, false)
                    )
            )
        }
    }

    /**
     * 开始下载操作
     * @param downloadType 下载类型
     * @param requestList repository中需要获取到的id列表
     * @param needShowPage 是否需要显示page页面
     */
    private fun startDownloadPeltaTia(
        downloadType: Int,
        requestList: List<PeltaTiaRequestBean>,
        needShowPage: Boolean
    ) {
        // The request list is sent as JSON on the IO dispatcher, and the result is handled on
        // Main. A null, failed or non-Success result posts nothing and starts nothing.
        GlobalScope.launch(Dispatchers.IO) {
            val result = petRepository?.fetchPeltaTiaList(
                Gson().toJson(requestList)
            )
            withContext(Dispatchers.Main) {
                if (result != null && result.isOk()) {
                    if (result is KsResult.Success) {
                        val list = result.data?.list
                        // A non-empty list has its ids stored and posts (true, true). It then
                        // opens the download page or starts the background service, according to
                        // needShowPage.
                        if (list != null && list.isNotEmpty()) {
                            allPetIdStoreToLocal(list)
                            EventBusHolder.getInstance()?.post(
                                    BusMsg(
                                            BusMsg.STUDY_ACCOMPANY_STATUS,
                                            PetStudyPartnerBean(true, true)
                                    )
                            )
                            if (needShowPage) {
                                startPetView(downloadType, list as ArrayList<PeltaTiaBean>)
                            } else {
                                downloadInternalService(downloadType, list as ArrayList<PeltaTiaBean>)
                            }
                        } else {
                            listEmptyHandler(downloadType)
                        }
                    }
                }
            }
        }
    }

    /**
     * Created on first use by either the fetch or the current-pet request.
     */
    private val petRepository: PetService? by lazy {

        PetRepositoryImpl()

    }

    /**
     * 请求当前的宠物信息
     */
    override suspend fun requestCurrentPet(): KeepPetBean? {
        // Returns the data of a Success and logs an Error. Every other case, including a null
        // result, gives null.
        val result = petRepository?.getCurrentKeepPet("")
        if (result is KsResult.Success) {
            return result.data
        } else if (result is KsResult.Error) {
            Logger.error("请求当前宠物资源报错：${result.exception}")
        }
        return null
    }

    /**
     * 开始下载宠物资源
     * @param downloadType 下载类型
     */
    private fun startPetView(
        downloadType: Int,
        list: ArrayList<PeltaTiaBean>?
    ) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the stored context need not be an activity.
        mContext?.let {
            Intent(it, CoursePeltaTiaDownloadActivity::class.java)
                .apply {
                    val bundle = Bundle()

                    bundle.putParcelableArrayList(
                        "pet_source_data_list",
                        list
                    )
                    bundle.putInt("pet_source_download_type", downloadType)
                    putExtras(bundle)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    it.startActivity(this)
                }
        }
    }

    /**
     * 存储无资源的petId
     */
    override fun saveNoPeltaTiaStageId(stageId: String?) {
        // A null id returns at once. The id is appended with a trailing comma only when the stored
        // list is non-empty and does not already contain it, so "3," plus "9" gives "3,9,". An
        // empty list stays empty, so the first id is never stored here.
        val saveId = stageId ?: return
        val allDownloadPetPetid = KvUtils.getString(
                "all_download_pet_petid", ""
        )
        var finalDownloadPetId = StringBuilder(allDownloadPetPetid)
        //如果不包含已下载的ID，则添加到后面
        if (allDownloadPetPetid.isNotEmpty() && !allDownloadPetPetid.split(",").contains(saveId)) {
            finalDownloadPetId = finalDownloadPetId.append(saveId).append(",")
            KvUtils.save(
                    "all_download_pet_petid", finalDownloadPetId.toString()
            )
        }
    }

    /**
     * 停止动物下载服务
     */
    override fun stopDownloadService() {
        // With no context set, this does nothing.
        mContext?.let {
            // This name must match DownloadPeltaTiaService's full class name, or a running
            // service is not detected and not stopped.
            if (it.isServiceRunning(
                    "com.ks.belvabex.course.ui.service.DownloadPeltaTiaService"
                )
            ) {
                it.stopService(Intent(it, DownloadPeltaTiaService::class.java))
            }
        }
    }

    override fun init(context: Context?) {
        mContext = context
    }

    /**
     * 检查下载宠物资源
     * @param needShowPage 是否需要显示page页面
     */
    override fun checkDownload(needShowPage: Boolean) {
        // The mobile-close setting is cleared before each check.
        PeltaTiaSettings.setPeltaTiaMobileClose(false)
        val files = DiskManagerBase.getInstance().getType(
            277
        ).getRootDir().listFiles()
        val allDownloadPetPetid =
            KvUtils.getString("all_download_pet_petid", "")
        // With no stored ids, the saved count, fail index and download index are reset to 0.
        if (allDownloadPetPetid.isEmpty()) {
            KvUtils.save("all_download_pet_count", 0)
            KvUtils.save("pet_source_download_fail_index", 0)
            KvUtils.save("pet_interanl_downlonging_index", 0)
        }
        // If the directory is empty or no ids are stored, an empty request list is sent with type
        // 0; if that fetch returns no items, listEmptyHandler posts (false, false). Otherwise the
        // stored ids are requested with type 2.
        if (files!!.isEmpty() || 0 == allDownloadPetPetid.length) {
            //No Pet file, request
            startDownloadPeltaTia(0, arrayListOf(), needShowPage)
        } else {
            // The Boolean from download is ignored, because this branch is reached only when the
            // stored list is non-empty.
            download(2, needShowPage)
        }
    }

}
