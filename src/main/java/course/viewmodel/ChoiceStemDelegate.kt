package course.viewmodel

import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.course.model.bean.ChoiceOptionPlayState
import com.ks.belvabex.course.model.bean.ChoiceStemVideoPlayState
import com.ks.belvabex.course.model.bean.ChoiceStemVoicePlayState
import com.ks.belvabex.course.ui.view.CourseStemVideoView
import kotlinx.coroutines.flow.StateFlow

/**
 * Plays a choice question's stem (voice or video) and then its options one by one, and reports
 * each as a state flow. CourseChoicePlayVM does the work.
 */
interface ChoiceStemDelegate {
    fun isOptionFinished(): Boolean
    fun isStemVoicePlaying(): Boolean
    fun isStemVideoPlaying(): Boolean
    fun optionPlayStateFlow(): StateFlow<FlowEvent<ChoiceOptionPlayState>>
    fun stemVideoStateFlow(): StateFlow<FlowEvent<ChoiceStemVideoPlayState>>
    fun stemPlayStateFlow(): StateFlow<FlowEvent<ChoiceStemVoicePlayState>>
    fun pauseStemVideo(videoPlayer: CourseStemVideoView)
    fun toggleStemVideo(videoPlayer: CourseStemVideoView)
    fun restartOptions()
    fun playStemMedia()
}
