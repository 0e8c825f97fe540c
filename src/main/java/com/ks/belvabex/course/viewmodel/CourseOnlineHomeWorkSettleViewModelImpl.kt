/*
 * Sends a homework settle request through CourseService inside a launchOnDefault coroutine, then
 * passes the repository result to handleSettleResult inside runOnUI. handleSettleResult writes a
 * HomeworkSettleUiModel into settleResult, and screens read it through the read-only
 * settleResultLiveData.
 */
package com.ks.belvabex.course.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.course.model.bean.HomeWorkOnlineSettleResult
import course.repository.CourseService

class CourseOnlineHomeWorkSettleViewModelImpl(private val courseRepository: CourseService) : CourseOnlineHomeWorkSettleViewModel() {

    val settleResult = MutableLiveData<HomeworkSettleUiModel>()

    override fun settleHomeworkOnlineQuestion(
        courseId: String,
        workId: String,
        reviseQuestion: Boolean,
        stageId: String,
        userId: String
    ) {
        this.launchOnDefault {
            val homeWorkSettleResultKsResult = courseRepository.settleHomeWork(courseId, workId, reviseQuestion, stageId, userId)!!
            // Setting MutableLiveData.value is only allowed on the main thread, so the result is
            // handled inside runOnUI rather than in the background coroutine.
            runOnUI {
                handleSettleResult(homeWorkSettleResultKsResult)
            }
        }
    }

    val settleResultLiveData :LiveData<HomeworkSettleUiModel> get() = settleResult

    private fun handleSettleResult(ksResult: KsResult<Any?>) {
        when (ksResult) {
            is KsResult.Success -> {
                // The payload is cast to a nullable HomeWorkOnlineSettleResult, so a null success
                // payload still posts a model with both fields null.
                settleResult.value = HomeworkSettleUiModel(
                    settleResult = ksResult.data as HomeWorkOnlineSettleResult?
                )
            }
            is KsResult.Error -> {
                // Only the exception message is kept, and it may be null.
                settleResult.value = HomeworkSettleUiModel(
                    error = ksResult.exception.message
                )
            }

            // Any other result posts nothing, so observers keep their last model.
            else -> {

            }
        }
    }

    /**
     * A success model leaves error null, and an error model leaves settleResult null.
     */
    data class HomeworkSettleUiModel(
        val error:String? = null,
        val settleResult: HomeWorkOnlineSettleResult? = null
    )
}
