/*
 * Shows a teacher's feedback on a submitted work. The ids in the arguments go to the view model,
 * and two observed streams drive the screen. uiState picks which panels are visible: teacher info,
 * voice list, text, pending or time limit. playState updates the playing flag, the Lottie
 * animation and the remaining seconds of one voice row. A tapped row plays the audio at the same
 * index in commentAudioUrls, so the rows and that list must keep the same order. The fragment also
 * pauses playback when an EventBus event reports the app going to the background.
 */
package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.airbnb.lottie.LottieAnimationView
import com.ks.component.preview.PreviewConfig
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.bean.eventbus.AppForegroundStateEvent
import com.ks.belvabex.base.bean.eventbus.AppState
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseFragmentCourseTeacherCommentBinding
import com.ks.belvabex.course.model.bean.CommentAudioUrl
import com.ks.belvabex.course.model.bean.CourseTeacherCommentBean
import com.ks.belvabex.course.model.bean.CourseTeacherVoiceCommentBean
import com.ks.belvabex.course.ui.activity.CourseDetailActivity
import com.ks.belvabex.course.ui.adapter.CourseTeacherVoiceCommentAdapter
import com.ks.belvabex.course.viewmodel.CourseTeacherCommentViewModelImpl
import com.ks.media.bean.MediaData

import mediapicker.MediaPicker

import app.util.Logger
import app.util.setGone
import app.util.setVisible
import app.music.MusicPlayerManager
import app.holder.EventBusHolder
import app.util5.AnalyticsTracker

import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

class CourseTeacherCommentFragment :
    AbsFragment<CourseFragmentCourseTeacherCommentBinding, CourseTeacherCommentViewModelImpl>(),
    CourseDetailActivity.ScrollStateProvider {

    // Clicking a voice item plays the matching comment audio
    private val voiceAdapter by lazy {
        // The index is the adapter position. It works as an index into commentAudioUrls only
        // because bindVoiceComments builds the rows from that same list in the same order.
        CourseTeacherVoiceCommentAdapter { index ->
            MusicPlayerManager.clearPlaylist()
            // clearPlaylist runs before this null check, so a tap clears the playlist even when no
            // URLs have been loaded yet.
            commentAudioUrls?.let { list ->
                viewModel?.playVoiceComment(list[index].mediaUrl, list[index].mediaUrlDuration, index)
            }
        }
    }

    /**
     * Holds the audio list from the latest comment bean. It is assigned before bindVoiceComments
     * runs, because that method builds its rows from this field rather than from the bean.
     */
    private var commentAudioUrls: List<CommentAudioUrl>? = null

    override fun createViewModel(): CourseTeacherCommentViewModelImpl =
        viewModel<CourseTeacherCommentViewModelImpl>().value

    override fun initView() {
        viewModel?.run {
            // Both observers use the fragment as their owner and forward every emission to the
            // handlers below.
            playState.observe(this@CourseTeacherCommentFragment) { uiState ->
                handleVoicePlayState(uiState)
            }
            uiState.observe(this@CourseTeacherCommentFragment) { uiState ->
                handleCommentState(uiState)
            }
        }
    }

    override fun initData() {
        arguments?.let { args ->
            val courseId = args.getString(KEY_COURSE_ID).orEmpty()
            val stageId = args.getString(KEY_STAGE_ID).orEmpty()
            val workId = args.getString(KEY_WORK_ID).orEmpty()
            viewModel?.loadTeacherComment(courseId, stageId, workId)
        }
    }

    /**
     * When the view cannot scroll up (direction -1), it is at the top. If the binding is null,
     * this reports false.
     */
    override fun isAtTop(): Boolean =
        binding?.nestScrollViewTeacher?.canScrollVertically(-1)?.not() ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration lasts from onCreate to onDestroy, so background events still arrive while
        // the fragment is paused or stopped.
        EventBusHolder.getInstance()?.register(this)
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy, while the view model reference is still
        // being used here.
        viewModel?.releasePlayer()
        super.onDestroy()
        EventBusHolder.getInstance()?.unregister(this)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageResume()
    }

    @Subscribe
    fun onAppForegroundStateChangedEvent(event: AppForegroundStateEvent) {
        // Only Background is handled; a return to the foreground does not resume anything. The
        // rows' isPlaying flags are cleared in the data only, without a notify call.
        if (event.newState == AppState.Background) {
            // 在后台时，停止播放
            viewModel?.onPause()
            // 重置voiceAdapter的播放状态
            voiceAdapter.data?.let { dataList ->
                for (item in dataList) {
                    item.isPlaying = false
                }
            }
        }
    }

    override fun initViews() {
        binding?.llCourseTeacherCommentVoice?.rvCourseTeacherVoiceList?.layoutManager =
            LinearLayoutManager(activity)
        binding?.llCourseTeacherCommentVoice?.rvCourseTeacherVoiceList?.adapter = voiceAdapter
        (binding?.llCourseTeacherCommentVoice?.rvCourseTeacherVoiceList?.itemAnimator as DefaultItemAnimator).supportsChangeAnimations =
            false
    }


    /**
     * An error is only logged. If the same state also carries a bean, that bean is still rendered
     * below.
     */
    private fun handleCommentState(state: CourseTeacherCommentViewModelImpl.UiModel) {
        state.error?.let { error ->
            Logger.error("发生错误$error")
        }

        state.commentBean?.let { bean ->
            commentAudioUrls = bean.commentAudioUrls
            val isComment = bean.isComment
            // If isComment is null or false, the comment is absent. Then commitFlag true means the
            // work was submitted and is waiting for feedback; null or false shows the time-limit
            // panel.
            if (isComment == true) {
                // The two no-comment panels are hidden here. Each bind call below decides its own
                // panel's visibility.
                binding?.llCourseTeacherCommentEmpty?.root?.setGone()
                binding?.llCourseTeacherCommentLimitTime?.root?.setGone()
                bindTeacherDesc(bean)
                bindVoiceComments(bean)
                bindCommentText(bean)
            } else {
                if (bean.commitFlag == true) {
                    showCommitPendingState(bean)
                } else {
                    showLimitTimeState(bean)
                }
            }
        }
    }

    fun bindTeacherDesc(bean: CourseTeacherCommentBean) {
        // Without a head image, the whole teacher panel stays hidden, and so does the annotated
        // picture inside it.
        if (bean.teacherHeadImgUrl.isNullOrEmpty()) {
            binding?.llCourseTeacherDesc?.root?.setGone()
            return
        }
        binding?.llCourseTeacherDesc?.apply {
            root.setVisible()
            sdvCourseTeacherDescAvatar.setImageURI(bean.teacherHeadImgUrl)
            tvCourseTeacherDescName.text = bean.teacherName
            // Both null and an empty URL hide the picture frame. Any other value shows it and
            // makes it open the full-screen preview.
            when (bean.annotateCommentPicUrl) {
                null -> {
                    flTeacherImgComment.setGone()
                }

                "" -> {
                    flTeacherImgComment.setGone()
                }

                else -> {
                    flTeacherImgComment.setVisible()
                    sdvTeacherComment.setImageURI(bean.annotateCommentPicUrl)
                    flTeacherImgComment.setOnClickListener { v ->
                        previewTeacherImage(bean, v)
                    }
                }
            }
        }
    }

    fun bindCommentText(bean: CourseTeacherCommentBean) {
        if (bean.commentInfo.isNullOrEmpty()) {
            binding?.llCourseTeacherCommentText?.root?.setGone()
            return
        }
        binding?.llCourseTeacherCommentText?.root?.setVisible()
        binding?.llCourseTeacherCommentText?.tvCourseTeacherCommentTextContent?.text =
            bean.commentInfo
    }

    fun bindVoiceComments(bean: CourseTeacherCommentBean) {
        // This checks the bean's list but maps the field. The two match because handleCommentState
        // copies the bean's list into the field first. Every row starts as not playing, with its
        // duration taken from mediaUrlDuration.
        if (bean.commentAudioUrls.isNullOrEmpty()) {
            binding?.llCourseTeacherCommentVoice?.root?.setGone()
            return
        }
        binding?.llCourseTeacherCommentVoice?.root?.setVisible()
        voiceAdapter.setNewInstance(commentAudioUrls?.map {
            CourseTeacherVoiceCommentBean(
                voiceDuration = it.mediaUrlDuration,
                isPlaying = false
            )
        }?.toMutableList()
        )
    }

    /**
     * The teacher's avatar and name are shown on the pending panel, even though the full teacher
     * panel is hidden.
     */
    fun showCommitPendingState(bean: CourseTeacherCommentBean) {
        binding?.llCourseTeacherDesc?.root?.setGone()
        binding?.llCourseTeacherCommentVoice?.root?.setGone()
        binding?.llCourseTeacherCommentText?.root?.setGone()
        binding?.llCourseTeacherCommentEmpty?.root?.setVisible()
        binding?.llCourseTeacherCommentEmpty?.sdvCourseTeacherEmptyAvatar?.setImageURI(bean.teacherHeadImgUrl)
        binding?.llCourseTeacherCommentEmpty?.tvCourseTeacherEmptyName?.text = bean.teacherName
    }

    /**
     * All four other panels are hidden, so only the time-limit notice stays visible.
     */
    fun showLimitTimeState(bean: CourseTeacherCommentBean) {
        binding?.llCourseTeacherDesc?.root?.setGone()
        binding?.llCourseTeacherCommentVoice?.root?.setGone()
        binding?.llCourseTeacherCommentText?.root?.setGone()
        binding?.llCourseTeacherCommentEmpty?.root?.setGone()
        binding?.llCourseTeacherCommentLimitTime?.root?.setVisible()
    }

    /**
     * Playing state and remaining time are handled independently, and either may be null. The
     * position is range-checked first: with 2 rows, position 2 is ignored. getViewByPosition
     * returns null for a row that is not laid out, and then only the data is updated.
     */
    private fun handleVoicePlayState(state: CourseTeacherCommentViewModelImpl.PlayStateUiModel) {
        state.isPlaying?.let { isPlaying ->
            if (!voiceAdapter.data.isNullOrEmpty() && voiceAdapter.data.size > state.playingItemPosition) {
                voiceAdapter.data[state.playingItemPosition].isPlaying = isPlaying
                if (isPlaying) {
                    voiceAdapter.getViewByPosition(
                        state.playingItemPosition,
                        R.id.ivTeacherCommentVoice
                    )?.let {
                        if (it is LottieAnimationView) {
                            it.playAnimation()
                        }
                    }
                } else {
                    voiceAdapter.getViewByPosition(
                        state.playingItemPosition,
                        R.id.ivTeacherCommentVoice
                    )?.let {
                        if (it is LottieAnimationView) {
                            it.cancelAnimation()
                        }
                    }
                }
            }
        }
        // 单独处理剩余时间
        if (state.remainDuration != null) {
            // 处理剩余时间更新
            if (!voiceAdapter.data.isNullOrEmpty() && voiceAdapter.data.size > state.playingItemPosition) {
                // The value is stored in the row data so a rebind can show it. The visible
                // TextView is then set directly, so 12 becomes "12s".
                voiceAdapter.data[state.playingItemPosition].remainDuration = state.remainDuration
                // 找到对应的ViewHolder并更新剩余时间
                voiceAdapter.getViewByPosition(
                    state.playingItemPosition,
                    R.id.tvCourseTeacherCommentDuration
                )?.let { tv ->
                    if (tv is TextView) {
                        tv.text = "${state.remainDuration}s"
                    }
                }
            }
        }
    }

    private fun previewTeacherImage(courseTeacherCommentBean: CourseTeacherCommentBean, v: View) {
        val mediaData = MediaData().apply {
            path = courseTeacherCommentBean.annotateCommentPicUrl
            mediaType = 3000
            coverUrl = courseTeacherCommentBean.annotateCommentPicUrl
        }
        (activity as? CourseDetailActivity)?.mIsResumeHandled = true
        previewMedia(mediaData)
    }

    fun previewMedia(mediaData: MediaData) {
        // The preview gets a one-item list and starts at index 0.
        MediaPicker(activity).preview()
            .setPreviewConfig(
                PreviewConfig()
                    .setCurrentIndex(0)
                    .setPreviewType(0)
                    .setData(arrayListOf(mediaData))
            ).start()
    }

    companion object {
        const val KEY_COURSE_ID = "key_course_id"
        const val KEY_STAGE_ID = "key_stage_id"
        const val KEY_WORK_ID = "key_work_id"

        /**
         * The three ids are stored under the keys that initData reads back.
         */
        fun newInstance(
            courseId: String,
            stageId: String,
            workId: String,
        ): CourseTeacherCommentFragment =
            CourseTeacherCommentFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_COURSE_ID, courseId)
                    putString(KEY_STAGE_ID, stageId)
                    putString(KEY_WORK_ID, workId)
                }
            }
    }
}
