/*
 * Fetches the settlement result for one course unit and publishes it to observers as a LiveData UI
 * model. The repository call runs on the IO dispatcher, and the result is turned into a
 * CourseSingleSettleUnitUIModel on the main thread. On success the model carries the settle bean.
 * On error it carries a tracker bean holding the error code, the message and the four request ids.
 */
package com.ks.belvabex.course.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.music.MusicPlayerManager
import app.ui.CourseSingleSettleUnitViewModel
import app.util5.ShortVoiceUtil
import com.ks.frame.mvvm.BaseViewModel
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.course.model.bean.SingleCourseNormalUnitSettleBean
import course.repository.CourseService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CourseSingleSettleUnitViewModelImpl(
    private val repository: CourseService
) : BaseViewModel(), CourseSingleSettleUnitViewModel {
    /**
     * Only this class writes the state, and each call replaces the whole model instead of changing
     * fields.
     */
    private val _uiState = MutableLiveData<CourseSingleSettleUnitUIModel>()
    val uiState: LiveData<CourseSingleSettleUnitUIModel> = _uiState

    /**
     * Stops short-voice playback and clears the music playlist; uiState is left unchanged.
     */
    fun release() {
        ShortVoiceUtil.stopPlaying()
        MusicPlayerManager.clearPlaylist()
    }

    override fun getCourseSingleSettleUnit(unitId: Long, lastUnit: Long, stageId: Long, courseId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val response = repository.settleNormalUnit(unitId, lastUnit, stageId, courseId)!!
            // LiveData.value may only be set on the main thread, so the result is handed back here
            // before either branch writes it.
            withContext(Dispatchers.Main) {
                when (response) {
                    is KsResult.Success -> {
                        _uiState.value = CourseSingleSettleUnitUIModel(
                            showLoading = false,
                            showError = "",
                            singleCourseNormalUnitSettleBean = response.data,
                            settleTrackerBean = null
                        )
                    }

                    is KsResult.Error -> {
                        val errorCode = response.code
                        val errorMessage = response.exception.message
                        val settleRequestBody =
                            SettleRequestBody(
                                unitId = unitId,
                                lastUnit = lastUnit,
                                stageId = stageId,
                                courseId = courseId
                            )
                        // Keeps the error code, the exception message and the exact ids sent, so a
                        // failed settle can be reported along with its request.
                        val settleTrackerBean = SettleTrackerBean(
                            errorCode = errorCode,
                            errorMsg = errorMessage,
                            requestBody = settleRequestBody
                        )
                        // The other fields stay at their null defaults, so observers detect
                        // failure by a non-null settleTrackerBean.
                        _uiState.value = CourseSingleSettleUnitUIModel(
                            settleTrackerBean = settleTrackerBean
                        )
                    }
                }
            }
        }
    }

    data class CourseSingleSettleUnitUIModel(
        val showLoading: Boolean? = null,
        val showError: String? = null,
        val singleCourseNormalUnitSettleBean: SingleCourseNormalUnitSettleBean? = null,
        val settleTrackerBean: SettleTrackerBean? = null
    )

    data class SettleTrackerBean(
        val errorCode: Int? = null,
        val errorMsg: String? = null,
        val requestBody: SettleRequestBody
    )

    data class SettleRequestBody(
        val unitId: Long,
        val lastUnit: Long,
        val stageId: Long,
        val courseId: Long
    )
}
