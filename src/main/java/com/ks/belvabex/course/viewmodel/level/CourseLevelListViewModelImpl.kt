/*
 * Loads course data through CourseService and publishes it to observers through LiveData fields.
 * Each public fetch runs inside request, turns a thrown exception or a failed result into an error
 * or null post, and forwards good data. Level detail is flattened by handleSingleLevelInfo into
 * one typed item list for a list view, with headers, courses, week footers and spacers. While
 * building that list it also records the last learned course and its index, which callers can read
 * after pages is posted.
 */
package com.ks.belvabex.course.viewmodel.level

import androidx.lifecycle.MutableLiveData
import com.ks.frame.mvvm.BaseViewModel
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.common.ErrorType
import com.ks.belvabex.base.bean.course.CourseItemType
import com.ks.belvabex.base.bean.course.CourseLevelFloor
import com.ks.belvabex.base.bean.course.LevelResult
import com.ks.belvabex.base.bean.course.MonthThemeInfo
import com.ks.belvabex.base.bean.course.ProductResult
import com.ks.belvabex.base.bean.course.SingleCourseInfo
import com.ks.belvabex.base.bean.course.SingleLevelInfoResult
import com.ks.belvabex.base.bean.course.WeekDetailInfo
import com.ks.belvabex.base.ktx.request
import course.repository.CourseService
import pk.CourseLevelListViewModel

class CourseLevelListViewModelImpl(
    val courseRepository: CourseService
) : BaseViewModel(), CourseLevelListViewModel {

    override var lastLearnCourse: SingleCourseInfo? = null
        private set

    override var singleLevelInfo: SingleLevelInfoResult? = null
        private set

    override val errorLiveData: MutableLiveData<ErrorType> = MutableLiveData()

    override val lastStudyLiveData: MutableLiveData<Boolean> = MutableLiveData()

    override val levelResultLiveData = MutableLiveData<LevelResult>()

    override val pages: MutableLiveData<List<CourseItemType<CourseLevelFloor>>> =
        MutableLiveData()

    override val buyProductLiveData: MutableLiveData<ProductResult?> = MutableLiveData()

    /**
     * Index into the flattened pages list, not a course number; -1 means no course was marked as
     * last learned.
     */
    override var lastLearnIndex = -1
        private set

    override fun getSingleLevelInfo(periodId: String, levelId: String) {
        // A non-null exception skips the fetch and posts NetError; an unsuccessful or not-ok
        // result posts the same error.
        request { exception ->
            if (exception != null) {
                postNetError()
                return@request
            }
            val result = courseRepository.fetchLevelInfo(periodId, levelId)
            if (result is KsResult.Success && result.isOk()) {
                val data = result.data
                handleSingleLevelInfo(data)
            } else {
                postNetError()
            }
        }
    }

    /**
     * Unlike the other fetches, an exception here posts a toast error, while a failed result posts
     * null so observers of buyProductLiveData still get an answer.
     */
    override fun getBuyProductId(periodId: String, levelId: String) {
        request { exception ->
            if (exception != null) {
                errorLiveData.postValue(ErrorType.ErrorToast("网络连接错误，请稍后重试"))
                return@request
            }
            val result = courseRepository.fetchProduct(periodId, levelId)
            if (result is KsResult.Success && result.isOk()) {
                buyProductLiveData.postValue(result.data)
            } else {
                buyProductLiveData.postValue(null)
            }
        }
    }

    override fun getLevelList(periodId: String) {
        request { exception ->
            if (exception != null) {
                postNetError()
                return@request
            }
            val result = courseRepository.fetchLevel(periodId)
            if (result is KsResult.Success && result.isOk()) {
                val data = result.data
                // A successful response with null data posts nothing at all, neither a value nor
                // an error.
                data?.let {
                    levelResultLiveData.postValue(data)
                }
            } else {
                postNetError()
            }
        }
    }

    /**
     * Reused across calls and rebuilt from scratch by handleSingleLevelInfo.
     */
    private val items: ArrayList<CourseItemType<CourseLevelFloor>> = arrayListOf()

    // Item types: 0 month header, 1 week header, 2 course, 3 week bottom, 4 spacer
    private fun handleSingleLevelInfo(ksResult: SingleLevelInfoResult?) {
        // State is reset before rebuilding, so a null result still posts an empty list and leaves
        // lastLearnCourse null and lastLearnIndex at -1.
        singleLevelInfo = ksResult
        items.clear()
        lastLearnCourse = null
        lastLearnIndex = -1
        ksResult?.let { single ->
            val monthInfo = single
            val lastStudy = monthInfo.isLastStudy
            lastStudyLiveData.postValue(lastStudy == 1)
            val monthInfos = monthInfo.monthThemeInfos
            if (monthInfos != null && monthInfos.isNotEmpty()) {
                // The course numbering runs across every week and month: the callback stores the
                // position reported back, and the next week's call starts from it.
                var courseAbsolutePosition = 1
                monthInfos.forEachIndexed { _, monthThemeInfo: MonthThemeInfo ->
                    items.add(CourseItemType(0, CourseLevelFloor(monthThemeInfo)))
                    monthThemeInfo.detailInfos?.forEachIndexed { weekIndex, weekDetailInfo: WeekDetailInfo ->
                        items.add(
                            CourseItemType(
                                1, CourseLevelFloor(weekDetailInfo)
                            )
                        )
                        //这里是每个阶段里面包含了那么课程
                        weekDetailInfo.getSingleCourseInfoList(courseAbsolutePosition) { position: Int ->
                            courseAbsolutePosition = position
                        }?.forEach { singleCourseInfo: SingleCourseInfo ->
                            items.add(
                                CourseItemType(
                                    2, CourseLevelFloor(singleCourseInfo)
                                )
                            )
                            if (singleCourseInfo.isLastLearnCourse()) {
                                lastLearnCourse = singleCourseInfo
                                // Items already hold headers, so this index counts them too; if
                                // several courses match, the last one wins.
                                lastLearnIndex = items.lastIndex
                            }
                        }
                        items.add(
                            CourseItemType(
                                3, CourseLevelFloor(weekDetailInfo)
                            )
                        )

                        // The elvis binds before !=, so this compares weekIndex with the last
                        // index. With three weeks (0, 1, 2), spacers follow weeks 0 and 1 but not
                        // week 2.
                        if (weekIndex != monthThemeInfo.detailInfos?.lastIndex ?: -1) {
                            items.add(
                                CourseItemType(
                                    4, CourseLevelFloor(weekDetailInfo)
                                )
                            )
                        }
                    }
                }
                // One trailing spacer closes the whole list, added only when at least one month
                // exists.
                items.add(
                    CourseItemType(
                        4,
                        CourseLevelFloor(0)
                    )
                )
            }
        }
        // A copy is posted so that a later clear and rebuild of items does not change the list
        // observers already hold.
        pages.postValue(ArrayList(items))
    }

    private fun postNetError() {
        // Shared by getSingleLevelInfo and getLevelList for both exceptions and failed results.
        errorLiveData.postValue(ErrorType.NetError)
    }

}
