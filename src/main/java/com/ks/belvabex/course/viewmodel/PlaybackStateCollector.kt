package com.ks.belvabex.course.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Every value collected from the flow goes to emitPlaybackState; models with reset false change
 * nothing.
 */
class PlaybackStateCollector(
    private val impl:CourseMiddleVoiceQuestionViewModelImpl
): FlowCollector<CourseMiddleVoiceQuestionViewModelImpl.RecordUiModel> {

    // Clears the recording start time when the model asks for a reset
    suspend fun emitPlaybackState(uiModel: CourseMiddleVoiceQuestionViewModelImpl.RecordUiModel) {
        if (uiModel.reset) {
            impl.recordStartTime = 0L
        }
    }

    override suspend fun emit(value: CourseMiddleVoiceQuestionViewModelImpl.RecordUiModel) {
        emitPlaybackState(value)
    }
}
