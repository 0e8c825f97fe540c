/*
 * Home-page view model that loads the user's courses, a plan list and the current pet, and exposes
 * each as read-only LiveData. Each request method launches a coroutine in viewModelScope, calls
 * the repository on the IO dispatcher, then switches to Main to turn the KsResult into a UI model
 * and publish it. getHomePlan and getHomePlanAudio both write into the same planData, so whichever
 * finishes last sets what observers see. Pet data comes from a provider looked up through the
 * router on first use. When that provider or its pet is missing, nothing is published.
 */
package com.ks.belvabex.home.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.supplier.ErrorReport
import app.supplier.ErrorReporter
import com.ks.frame.mvvm.BaseViewModel
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.course.KeepPetBean
import com.ks.belvabex.base.provider.PeltaTiaProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.model.bean.AlbumCourseResult
import com.ks.belvabex.home.model.bean.HomeFloorVo
import com.ks.belvabex.home.model.bean.HomePlanResult
import com.ks.belvabex.home.model.bean.HomeUserCourse
import com.ks.belvabex.home.model.bean.PlanItemType
import com.ks.belvabex.home.ui.adapter.multitype.HomePlanTypeDefaultAudioVo
import com.ks.belvabex.home.ui.adapter.multitype.HomePlanTypeDefaultVo
import home.repository.HomeRepositoryImpl
import homefactory.HomeUserCourseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 首页 用户课程、计划与当前宠物数据
 */
class HomeUserCourseViewModelImpl(private val homeRepository: HomeRepositoryImpl) :
    BaseViewModel(), HomeUserCourseViewModel {

    private val userCourseData = MutableLiveData<HomeUserCourseModel>()

    /**
     * Shared by the course plan (item type 0) and the audio plan (item type 1); the item type
     * tells the adapter which variant each entry holds.
     */
    private val planData = MutableLiveData<HomePlanModel>()

    private val currentPetData = MutableLiveData<CurrentPetModel>()

    /**
     * 懒加载获取宠物养成服务
     */
    private val petProviderLazy: Lazy<PeltaTiaProvider?> = lazy {
        // The safe cast turns a missing or differently typed service into null. Lazy runs this
        // lookup once and keeps the result, including a null result, for every later call.
        KsRouterHelper.peltaTiaCheck() as? PeltaTiaProvider
    }

    /**
     * 获取宠物养成服务的实现
     * @return PeltaTiaProvider 宠物养成服务的实例, 如果不可用返回null
     */
    private fun getPetProvider(): PeltaTiaProvider? {
        // The first call performs the router lookup; later calls reuse the cached value.
        return petProviderLazy.value
    }

    /**
     * 获取当前宠物数据
     */
    fun getCurrentPet(): LiveData<CurrentPetModel> {
        return currentPetData
    }

    fun getPlanData(): LiveData<HomePlanModel> {
        return planData
    }

    fun getUserCourseData(): LiveData<HomeUserCourseModel> {
        return userCourseData
    }

    /**
     * On errors courseInfo is null and showEmpty is false. On success showEmpty is true when the
     * server list is null or empty.
     */
    data class HomePlanModel(
        val showError: String? = "",
        val courseInfo: List<PlanItemType<HomeFloorVo>>?,
        val showEmpty: Boolean? = false,
    )

    /**
     * 当前宠物信息数据
     * @param petBean KeepPetBean 当前宠物信息
     */
    data class CurrentPetModel(val petBean: KeepPetBean)

    /**
     * 获取计划音频列表
     */
    override fun getHomePlanAudio() {
        // 请求计划音频专辑列表
        viewModelScope.launch(Dispatchers.IO) {
            // The try covers both the repository call and the mapping. Any exception posts the
            // same network-error model from the IO thread.
            try {
                val planPageResult: KsResult<AlbumCourseResult> =
                    homeRepository.planAlbumList()

                withContext(Dispatchers.Main) {
                    when (planPageResult) {
                        is KsResult.Success -> if (planPageResult.isOk()) {
                            // Each audio course becomes one type-1 item, so three courseInfos give
                            // three items. A null courseInfos yields a null list, with showEmpty
                            // set to true.
                            val courseInfo = planPageResult.data?.courseInfos
                                ?.map { course ->
                                    PlanItemType(
                                        1,
                                        HomeFloorVo(HomePlanTypeDefaultAudioVo(course))
                                    )
                                }
                            planData.postValue(
                                HomePlanModel(
                                    showError = null,
                                    courseInfo = courseInfo,
                                    showEmpty = planPageResult.data?.courseInfos.isNullOrEmpty(),
                                )
                            )
                        }

                        is KsResult.Error -> {
                            // Error results publish the network-error text with no items and
                            // showEmpty false, so the UI shows the error rather than the empty
                            // state.
                            planData.postValue(HomePlanModel("网络异常", null, false))
                        }
                    }
                }
            } catch (e: Exception) {
                planData.postValue(HomePlanModel("网络异常", null, false))
            }

        }
    }

    /**
     * 获取首页用户课程
     */
    override fun getHomeUserCourse() {
        viewModelScope.launch(Dispatchers.IO) {
            val homeUserCourseResp = homeRepository.getHomeUserCourse()

            // The update runs on Main so the model can be assigned through value immediately,
            // rather than posted.
            withContext(Dispatchers.Main) {
                when (homeUserCourseResp) {
                    is KsResult.Success -> {
                        val userCourseInfo = homeUserCourseResp.data?.courseInfos
                        // The server's windowStageId is carried to the UI as unCompleteTermId.
                        val unCompleteTermId = homeUserCourseResp.data?.windowStageId
                        userCourseData.value = HomeUserCourseModel(
                            showLoading = false,
                            showError = null,
                            courseInfo = userCourseInfo,
                            unCompleteTermId = unCompleteTermId,
                            showEmpty = homeUserCourseResp.data?.courseInfos.isNullOrEmpty()
                        )
                    }

                    is KsResult.Error -> {
                        // An error clears loading and sets showEmpty to false, so the error text
                        // takes precedence over the empty state.
                        userCourseData.value = HomeUserCourseModel(
                            showLoading = false,
                            showError = "网络异常",
                            courseInfo = null,
                            unCompleteTermId = null,
                            showEmpty = false
                        )
                        // Reporting is wrapped so that a failure inside the error reporter cannot
                        // escape the coroutine after the error state is already shown.
                        try {
                            // These extras name the origin of the report alongside the result's
                            // exception.
                            val customExtras = mutableMapOf(
                                "class" to "HomeUserCourseViewModelImpl",
                                "method" to "getHomeUserCourse()",
                            )
                            ErrorReporter.report(
                                ErrorReport(
                                    customExtras = customExtras,
                                    throwable = homeUserCourseResp.exception
                                ).build()
                            )
                        } catch (e: Exception) {
                            // 上报失败时忽略
                        }
                    }
                }
            }
        }
    }

    /**
     * Built only by getHomeUserCourse, which always sets showLoading to false. Exactly one of
     * showError and courseInfo carries data.
     */
    data class HomeUserCourseModel(
        val showLoading: Boolean,
        val showError: String?,
        val courseInfo: List<HomeUserCourse>?,
        val unCompleteTermId: String?,
        val showEmpty: Boolean
    )

    /**
     * Same flow as getHomePlanAudio, but the items use type 0 and wrap each course in
     * HomePlanTypeDefaultVo. On success it replaces any audio plan already in planData.
     */
    override fun getHomePlan() {
        // 请求计划课程列表
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val planPageResult: KsResult<HomePlanResult> =
                    homeRepository.planCourseList()

                withContext(Dispatchers.Main) {
                    when (planPageResult) {
                        is KsResult.Success -> if (planPageResult.isOk()) {
                            // Each plan course becomes one type-0 item. Null courseInfos gives a
                            // null list and sets showEmpty to true.
                            val courseInfo = planPageResult.data?.courseInfos
                                ?.map { course ->
                                    PlanItemType(
                                        0,
                                        HomeFloorVo(HomePlanTypeDefaultVo(course))
                                    )
                                }
                            planData.postValue(
                                HomePlanModel(
                                    showError = null,
                                    courseInfo = courseInfo,
                                    showEmpty = planPageResult.data?.courseInfos.isNullOrEmpty()
                                )
                            )
                        }

                        is KsResult.Error -> {
                            planData.postValue(HomePlanModel("网络异常", null, false))
                        }
                    }
                }
            } catch (e: Exception) {
                planData.postValue(HomePlanModel("网络异常", null, false))
            }
        }
    }

    /**
     * 进入首页主view后获取宠物基础数据.
     * 如果有外部的宠物组件实现,那么现在的data来自于外部组件
     * 如果没有宠物组件或没有宠物数据,则不更新
     */
    override fun requestCurrentPet() {
        // The provider lookup and the pet request run off the main thread. Only the resulting
        // assignment is moved to the UI.
        launchOnDefault {
            // A null provider or a null pet ends the block early, leaving currentPetData
            // unchanged.
            val bean = getPetProvider()?.requestCurrentPet()
                ?: return@launchOnDefault
            runOnUI {
                currentPetData.value = CurrentPetModel(bean)
            }
        }
    }
}
