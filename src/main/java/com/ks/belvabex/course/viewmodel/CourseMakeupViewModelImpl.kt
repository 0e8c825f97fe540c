/*
 * Loads the makeup lesson list for a stage from the course service on an IO coroutine and
 * publishes the outcome to observers as a UiState. Success carries the list data, while an error
 * carries a message built from the exception and null data; both set completed to false. Both
 * branches switch to the main dispatcher before calling postUiModel, because it assigns the
 * LiveData value directly. A separate builder produces a mock list that pairs seven fixed image
 * URLs with numbered episode names.
 */
package com.ks.belvabex.course.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ui.CourseMakeupViewModel
import com.ks.frame.mvvm.BaseViewModel
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.course.model.bean.CourseListBean
import com.ks.belvabex.course.model.bean.CourseVO
import course.repository.CourseService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CourseMakeupViewModelImpl(val repository: CourseService) : BaseViewModel(), CourseMakeupViewModel {

    /**
     * Mutable backing state, written only through postUiModel and exposed read-only as
     * lessonsLiveData.
     */
    private val _lessonsLiveData = MutableLiveData<UiState<CourseListBean>>()

    val lessonsLiveData: LiveData<UiState<CourseListBean>> get() = _lessonsLiveData

    /**
     * Holds exactly seven entries because buildMockCourseList reads indices 0 to 6, so removing
     * one would make that loop throw IndexOutOfBoundsException.
     */
    val mediaUrls = arrayListOf<String>(
        "http://t8.baidu.com/it/u=1484500186,1503043093&fm=79&app=86&f=JPEG?w=1280&h=853",
        "http://t8.baidu.com/it/u=2247852322,986532796&fm=79&app=86&f=JPEG?w=1280&h=853",
        "http://t7.baidu.com/it/u=3204887199,3790688592&fm=79&app=86&f=JPEG?w=4610&h=2968",
        "http://t9.baidu.com/it/u=3363001160,1163944807&fm=79&app=86&f=JPEG?w=1280&h=830",
        "http://t9.baidu.com/it/u=583874135,70653437&fm=79&app=86&f=JPEG?w=3607&h=2408",
        "http://t9.baidu.com/it/u=1307125826,3433407105&fm=79&app=86&f=JPEG?w=5760&h=3240",
        "http://t9.baidu.com/it/u=2268908537,2815455140&fm=79&app=86&f=JPEG?w=1280&h=719"
    )

    override fun getMakeupLessonsList(stageId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = repository.fetchCourseList(stageId)!!) {
                is KsResult.Success -> {
                    // The main thread is needed here because postUiModel uses LiveData.value,
                    // which must be set on the main thread rather than on the IO dispatcher.
                    withContext(Dispatchers.Main) {
                        postUiModel(
                            UiState(
                                completed = false,
                                data = result.data
                            )
                        )
                    }
                }
                is KsResult.Error -> {
                    withContext(Dispatchers.Main) {
                        postUiModel(
                            UiState(
                                completed = false,
                                message = "出错了:${result.exception})",
                                data = null
                            )
                        )
                    }
                }
            }
        }
    }

    /** 构造模拟课程列表 */
    fun buildMockCourseList():CourseListBean{
        val courseList = arrayListOf<CourseVO>()
        // The inclusive range 0..6 gives seven courses, one per URL; for example, i = 2 pairs the
        // third URL with the name "第2 集".
        for (i in 0..6){
            courseList.add(
                CourseVO(
                    courseCoverUrl = mediaUrls[i],
                    courseName = "第${i} 集",
                    startTime = "2020-2-11"
                )
            )
        }
        return CourseListBean(courseList)
    }


    fun postUiModel(baseUiModel: UiState<CourseListBean>) {
        // A synchronous set, so callers must already be on the main thread, as
        // getMakeupLessonsList ensures with withContext.
        _lessonsLiveData.value = baseUiModel
    }
}
