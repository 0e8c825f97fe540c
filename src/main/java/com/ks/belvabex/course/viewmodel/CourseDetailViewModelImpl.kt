/*
 * Backs the course detail screen: it loads course details and marks each unit with whether the
 * following unit is locked, fetches zip resource info using a locally cached version, merges a
 * downloaded patch into a base zip and checks its MD5, and decides whether to show a pet popup.
 * Each request runs in viewModelScope on a background dispatcher, then switches to
 * Dispatchers.Main before setting a LiveData value, because setting .value must happen on the main
 * thread. The cached zip version is shared state: saveCourseDownloadZipVersion writes it and
 * getCourseZip reads it under the same key. The pet flow first checks local pet info through
 * CoursePetViewModel. Only on first entry does it fall back to requestNetPetInfo, and it reports
 * the result through the optional showPop callback.
 */
package com.ks.belvabex.course.viewmodel

import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cache3.CacheManager
import com.ks.frame.ksbsdiff.KsBsDiffPatcher
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.provider.PeltaTiaProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.model.bean.CourseDetailBean
import com.ks.belvabex.course.model.bean.CoursePetBean
import com.ks.belvabex.course.model.bean.CourseZipResourceBean
import com.ks.belvabex.course.model.bean.NewPetInfo
import com.ks.belvabex.course.model.bean.PetBean
import com.ks.belvabex.course.viewmodel.pet.CoursePetViewModel
import diskcache.DiskManagerBase
import app.audio.FileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import course.repository.CourseService
import course.repository.PetService
import course.repository.SearchRepository
import app.track.AppLogTracker
import java.io.File

class CourseDetailViewModelImpl(
    private val courseRepository: CourseService,
    private val mSearchRepository: SearchRepository,
    private val petRepository: PetService
) : CourseDetailViewModel(mSearchRepository) {

    private val courseUiLiveData = MutableLiveData<CourseUIModel>()
    private val courseZipLiveData = MutableLiveData<CourseZipResourceUIModel>()
    private val petBeanLiveData = MutableLiveData<PetBeanUIModel>()
    private val patchDiffLiveData = MutableLiveData<PatchDiffUIModel>()


    /**
     * Prefix for the cached zip version key, which is this prefix plus the trimmed course id, e.g.
     * course 42 gives "download_key42"; getCourseZip and saveCourseDownloadZipVersion must build
     * the key the same way.
     */
    private val downloadKey = "download_key"
    fun getCourseUiState(): LiveData<CourseUIModel> = courseUiLiveData

    fun getCourseZipState(): LiveData<CourseZipResourceUIModel> = courseZipLiveData

    fun getPatchDiffState(): LiveData<PatchDiffUIModel> = patchDiffLiveData

    fun getPetBeanState(): LiveData<PetBeanUIModel> = petBeanLiveData

    private val peltaTiaProvider: PeltaTiaProvider? by lazy {
        findPeltaTiaProvider()
    }

    /**
     * Returns null when the router result is not a PeltaTiaProvider. The lazy property calls this
     * only once.
     */
    private fun findPeltaTiaProvider(): PeltaTiaProvider? {
        val router = KsRouterHelper.peltaTiaCheck()
        return if (router is PeltaTiaProvider) router else null
    }

    /**
     * 课程主页面的宠物数据源
     */
    private val petUiLiveData = MutableLiveData<PetUiModel>()

    /**
     * Exposes the mutable instance itself, so observers can also write to it.
     */
    val petUiState: MutableLiveData<PetUiModel> get() = petUiLiveData

    /**
     * The repository call runs on Default. A Success posts the bean after applyUnitLocks with
     * showError null; any other result posts "error" and a null bean, and showLoading is false in
     * both cases.
     */
    override fun getCourseDetail(courseId: Long, stageId: String, type: Int) {
        viewModelScope.launch(Dispatchers.Default) {
            val result = courseRepository.fetchCourseDetail(courseId, stageId, type)
            withContext(Dispatchers.Main) {
                if (result is KsResult.Success) {
                    courseUiLiveData.value =
                        CourseUIModel(false, null, applyUnitLocks(result.data))
                } else {
                    courseUiLiveData.value = CourseUIModel(false, "error", null)
                }
            }
        }
    }

    /**
     * 单元锁定关系处理
     */
    private fun applyUnitLocks(courseDetailBean: CourseDetailBean?): CourseDetailBean? {
        // Mutates the bean in place: each unit except the last copies isLocked() from the unit
        // after it, e.g. units [open, locked, locked] give the first two isNextUnitLocked = true,
        // and the last unit is left unchanged. A null bean or null list is returned untouched.
        courseDetailBean?.unitInfoList?.forEachIndexed { index, unitInfo ->


            if (index + 1 <= courseDetailBean.unitInfoList.lastIndex) {
                unitInfo.isNextUnitLocked = courseDetailBean.unitInfoList[index + 1].isLocked()
            }
        }

        return courseDetailBean
    }

    /**
     * 下载课程资源包
     */
    override fun getCourseZip(courseId: Long, hasBaseZip: Boolean) {

        //走网络请求，读取本地保存的版本
        viewModelScope.launch(Dispatchers.IO) {
            // Stays 0 when there is no base zip, when no usable value is cached, or when parsing
            // fails.
            var version = 0L

            if (hasBaseZip) {
                val key = downloadKey + courseId.toString().trim()
                // A cached value that is not a String becomes null here.
                val v = CacheManager.get(key) as? String

                try {
                    // A missing or blank value is reset to "0". A blank but non-null value such as
                    // " " then fails toLong, and the catch below writes "0" again; non-numeric
                    // text such as "abc" is also reset by the catch.
                    if (v.isNullOrBlank()) {
                        CacheManager.put(key, "0")
                    }
                    if (v != null) {
                        version = v.toLong()
                    }
                } catch (e: Exception) {
                    CacheManager.put(key, "0")
                }


            }

            // Only a Success posts to courseZipLiveData, with showError ""; a failure posts
            // nothing, so observers get no error state.
            val result = courseRepository.fetchZipResource(courseId, version)
            withContext(Dispatchers.Main) {
                if (result is KsResult.Success) {
                    courseZipLiveData.value =
                        CourseZipResourceUIModel(false, "", result.data)
                }
            }

        }
    }

    /**
     * 合成文件
     */
    fun doPatchDiff(
        courseId: String, newFileMd5: String, version: Long, baseZipFile: File, patchFile: File
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The output goes in the directory of disk type 275 and is named after the course
                // id with its spaces removed, e.g. "12 3" gives "123_new.zip". An earlier merge
                // for the same course uses the same path.
                val newZipFile = File(
                    DiskManagerBase.getInstance().findType(275).directory,
                    courseId.replace(" ", "") + "_new.zip"
                )

                KsBsDiffPatcher.ksBsPatch(
                    baseZipFile.absolutePath, patchFile.absolutePath, newZipFile.absolutePath
                )

                val md5 = FileUtils.computeMd5(newZipFile)

                // Valid only when an MD5 was computed and it equals the expected value exactly;
                // the String comparison is case-sensitive.
                val vaildResult = md5.isNullOrEmpty().not() && md5 == newFileMd5

                //验证补丁合成
                if (vaildResult) {
                    // Success and MD5 mismatch are reported with different codes so they can be
                    // told apart.
                    AppLogTracker.reportAbnormalError(
                        "patchDownloadMerge",
                        100006,
                        "合成成功",
                        "courseId:$courseId"
                    )
                } else {
                    AppLogTracker.reportAbnormalError(
                        "patchDownloadMerge",
                        1000010,
                        "合成失败",
                        "courseId:$courseId，md5不一致"
                    )
                }


                // Posted whether or not the MD5 matched, so observers must check diffResult before
                // using newZipFile.
                withContext(Dispatchers.Main) {
                    patchDiffLiveData.value = PatchDiffUIModel(
                        vaildResult, version, baseZipFile, patchFile, newZipFile
                    )
                }

            } catch (e: Exception) {
                // When the patch or MD5 step throws, the error is only reported and
                // patchDiffLiveData receives nothing.
                AppLogTracker.reportAbnormalError(
                    "patchDownloadMerge",
                    1000011,
                    "合成失败",
                    "courseId:$courseId，exception:${e.message}"
                )
            }
        }
    }

    data class CourseUIModel(
        val showLoading: Boolean, val showError: String?, val courseDetailBean: CourseDetailBean?
    )

    data class CourseZipResourceUIModel(
        val showLoading: Boolean,
        val showError: String?,
        val courseZipResourceBean: CourseZipResourceBean?
    )

    /**
     * diffResult is the MD5 check above; version is passed through from the caller unchanged.
     */
    data class PatchDiffUIModel(
        var diffResult: Boolean,
        var version: Long,
        val baseZipFile: File,
        val patchFile: File,
        val newZipFile: File
    )


    data class PetBeanUIModel(
        val petBean: PetBean?, val newPetInfo: NewPetInfo?, var stageId: String, var type: Int = 0
    )


    /**
     * 查询宠物弹窗信息
     */
    fun showPetForStage(
        coursePetViewModel: CoursePetViewModel,
        isFinish: Boolean,
        isFirstIn: Boolean,
        stageId: String,
        courseId: Long,
        showPop: ((Boolean) -> Unit)? = null
    ) {

        /**
         * A finished stage whose bean asks for a popup posts a PetUiModel with type 0, calls
         * showPop(true) and stops. In every other case, including a null bean, the first entry
         * goes to the network and a later entry calls showPop(false).
         */
        coursePetViewModel.fetchPetInfo(stageId, true) callback@{ bean ->

            if (bean != null) {
                if (isFinish && bean.showPop()) {
                    //显示弹窗
                    petUiState.value = PetUiModel(
                        bean.petId.toString(), bean, null, type = 0, courseId = courseId.toString(), stageId = stageId
                    )


                    showPop?.also {


                        showPop(true)

                    }

                    return@callback
                }

            }

            //第一次进页的，需要拉取实时宠物资源
            if (isFirstIn) {
                requestNetPetInfo(stageId, courseId, showPop)

            } else {
                showPop?.also { showPop(false) }
            }
        }
    }

    /**
     * 网络拉取宠物资源
     */
    fun requestNetPetInfo(
        stageId: String, courseId: Long, showPop: ((Boolean) -> Unit)? = null
    ) {

        // Each path below invokes showPop at most once: false for a null result, a failure,
        // isRemind other than 1 or missing files, and true only after updatePetData.
        viewModelScope.launch(Dispatchers.Default) {
            val result = petRepository.fetchNewPetInfo(stageId, courseId)
            withContext(Dispatchers.Main) {
                if (result == null) {
                    showPop?.invoke(false)
                    return@withContext
                }

                //获取到宠物资源了
                if (result.isOk() && result is KsResult.Success) {
                    val data = result.data
                    // The popup needs both the remind flag and the local animation and audio
                    // files, so a remind whose files are missing stays silent.
                    if (data?.isRemind == 1 && arePetFilesReady(data)) {
                        updatePetData(stageId, null, data, courseId)
                        showPop?.invoke(true)
                        return@withContext
                    }
                }

                //不符合要求的，不弹窗
                showPop?.invoke(false)
            }
        }
    }

    /**
     * Posts newPetInfo with coursePetBean null and the default type of 2; petId is null when
     * newPetInfo or its petId is null.
     */
    private suspend fun updatePetData(
        stageId: String, petBean: PetBean?, newPetInfo: NewPetInfo?, courseId: Long
    ) = withContext(Dispatchers.Main) {
        petUiState.value = PetUiModel(newPetInfo?.petId?.toString(), null, newPetInfo, stageId = stageId, courseId = courseId.toString())
    }

    /**
     * 检查宠物资源本地是否存在
     */
    private fun arePetFilesReady(newPetInfo: NewPetInfo?): Boolean {
        //优先走本地存在的宠物文件
        val rootDir =
            DiskManagerBase.getInstance().findType(277).directory
        var hasLocalAssets = false
        // Both relative paths must be non-empty before they are resolved under the disk type 277
        // directory; a null newPetInfo fails this check and returns false.
        if (newPetInfo?.petCartoonLocalPath.isNullOrEmpty().not() && newPetInfo?.greetAudioLocalPath.isNullOrEmpty().not()) {
            //查询宠物需要的卡通动画和语音资源是否存在
            val petCartoonFile =
                File(rootDir, newPetInfo?.petCartoonLocalPath)
            val greetAudioFile = File(rootDir, newPetInfo?.greetAudioLocalPath)
            if (petCartoonFile.exists() && greetAudioFile.exists()) {
                hasLocalAssets = true
            }
        }

        return hasLocalAssets
    }

    /**
     * 存储下载的资源信息
     */
    fun saveCourseDownloadZipVersion(courseId: String, version: String) {
        // The write happens in a coroutine, so a read started right after this call may still see
        // the older version.
        var key = downloadKey + courseId.trim()
        viewModelScope.launch(Dispatchers.IO) {
            CacheManager.put(key, version)
        }
    }

    fun searchLocalZipInfo(courseId: Long) {

        viewModelScope.launch(Dispatchers.IO) {

            // Looks up the file name "<courseId>.zip", e.g. 42 gives "42.zip", through the
            // inherited search.
            val name = "${courseId}.zip"
            search(name)

        }
    }

    /**
     * 宠物主页面显示vm
     */
    @Parcelize
    data class PetUiModel(
        val petId: String?,
        val coursePetBean: CoursePetBean?,
        val newPetInfo: NewPetInfo?,
        val type: Int = 2,
        val stageId: String?,
        val courseId: String?
    ) : Parcelable
}
