/*
 * Loads course schedule data from CourseService on IO coroutines and publishes the results to
 * LiveData on the main thread. getMonthThemeList turns month themes into tab titles, each with a
 * matching CourseScheduleFragment, in uiModelLiveData. getSingleMonthThemeInfo flattens weekly
 * detail into one list of rows, a week title followed by its courses, in itemsLiveData. A failed
 * result publishes the exception message in place of data. The two calls share no state and need
 * no set order.
 */
package com.ks.belvabex.course.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.CourseScheduleViewModel
import com.ks.frame.mvvm.BaseViewModel
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.course.model.bean.CourseScheduleShowItem
import com.ks.belvabex.course.model.bean.SingleCourseInfoVO
import com.ks.belvabex.course.ui.fragment.CourseScheduleFragment
import course.repository.CourseService

class CourseScheduleViewModelImpl(private val courseRepository: CourseService) : BaseViewModel(),
    CourseScheduleViewModel {

    /**
     * Holds either titles and fragments together, or only showError when the fetch failed.
     */
    private val uiModelLiveData = MutableLiveData<CourseScheduleActivityUIModel>()
    /**
     * Each UiState carries either the row list or an error message.
     */
    private val itemsLiveData = MutableLiveData<UiState<List<CourseScheduleShowItem>>>()

    fun getUiModelLiveData(): LiveData<CourseScheduleActivityUIModel> {
        return uiModelLiveData
    }

    fun getItemsLiveData(): LiveData<UiState<List<CourseScheduleShowItem>>> {
        return itemsLiveData
    }

    data class CourseScheduleActivityUIModel(
        val titleList: List<String>? = null,
        val fragmentList: List<CourseScheduleFragment>? = null,
        var showError: String? = null
    )

    override fun getMonthThemeList(periodId: String, sourceType: Int, stageId: String, sourceName: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The !! throws inside the coroutine if the repository returns null, and then nothing
            // is posted.
            val result = courseRepository.fetchMonthThemes(periodId, sourceType)!!

            when (result) {
                is KsResult.Success -> {
                    // When the data or its theme list is null, the coroutine ends without posting,
                    // so observers keep their previous value.
                    val monthThemes = result.data?.monthThemeInfos ?: return@launch
                    val titleList = mutableListOf<String>()
                    val fragmentList = mutableListOf<CourseScheduleFragment>()

                    // Builds the fragments on the main thread. The two lists stay index-aligned,
                    // so title i labels fragment i.
                    withContext(Dispatchers.Main) {
                        // Destructures each element by position, taking the first component as the
                        // theme id and the second as its name. A null name or id becomes an empty
                        // string.
                        monthThemes.forEach { (themeId, themeName) ->
                            titleList.add(themeName ?: "")
                            fragmentList.add(
                                CourseScheduleFragment.newInstance(
                                    stageId,
                                    periodId,
                                    sourceType.toString(),
                                    themeId ?: "",
                                    sourceName
                                )
                            )
                        }
                    }

                    val uiModel = CourseScheduleActivityUIModel(titleList, fragmentList)

                    withContext(Dispatchers.Main) {
                        uiModelLiveData.value = uiModel
                    }
                }
                is KsResult.Error -> {
                    withContext(Dispatchers.Main) {
                        // Title and fragment lists stay null here, so observers must check
                        // showError before using them.
                        val uiModel = CourseScheduleActivityUIModel(showError = result.exception.message)
                        uiModelLiveData.value = uiModel
                    }
                }
            }
        }
    }

    override fun getSingleMonthThemeInfo(stageId: String, periodId: String, courseType: String, themeId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = courseRepository.fetchMonthThemeInfo(stageId, periodId, courseType, themeId)!!
            when (result) {
                is KsResult.Success -> {
                    val scheduleInfos = mutableListOf<CourseScheduleShowItem>()

                    // Unlike the month list, null detail still posts an empty list rather than
                    // returning early.
                    result.data?.detailInfos?.apply {
                        forEach { weekInfo ->
                            scheduleInfos.add(
                                CourseScheduleShowItem(
                                    CourseScheduleShowItem.WEEK_TITLE,
                                    weekInfo
                                )
                            )

                            val list = weekInfo.singleCourseInfos
                            // Flags mark the row ends for drawing. For three courses, index 0 is
                            // first and index 2 is last. A single course is both first and last.
                            val children = list.mapIndexed { index, item ->
                                CourseScheduleShowItem(
                                    resolveItemType(item),
                                    singleCourseInfo = item,
                                    isLastInList = list.size == 1 || index == list.lastIndex,
                                    isFirstInList = list.size == 1 || index == 0
                                )
                            }
                            // Appends the course rows directly after their week title, so the flat
                            // list reads title, courses, title, courses in the order of the weeks.
                            scheduleInfos.addAll(children)
                        }
                    }

                    (scheduleInfos as MutableList<CourseScheduleShowItem>).let {
                        withContext(Dispatchers.Main) {
                            itemsLiveData.value = UiState(data = it)
                        }
                    }
                }
                is KsResult.Error -> {
                    withContext(Dispatchers.Main) {
                        itemsLiveData.value = UiState(message = result.exception.message)
                    }
                }
            }
        }
    }

    // Maps the course status code to the list item view type
    private fun resolveItemType(singleCourseInfoVO: SingleCourseInfoVO): Int {
        return when (singleCourseInfoVO.status) {
            1 -> {
                CourseScheduleShowItem.ITEM_UNLOCKED
            }
            2 -> {
                CourseScheduleShowItem.ITEM_UNCOMPLETE
            }
            3 -> {
                CourseScheduleShowItem.ITEM_COMPLETED
            }
            else -> {
                // Any other status code, including 0 or negative values, falls to the unknown
                // type, so that row still gets a view type.
                CourseScheduleShowItem.ITEM_UNKNOW
            }
        }
    }
}
