/*
 * Shows the homework settle screen with pet feedback. On each resume it stops other audio and,
 * while needRefreshTopText is set, asks the view model to settle the homework using ids taken from
 * the arguments. The observed result stores the pet and star, then plays the pet's lottie
 * animation and audio, looking up local files under the directory resolved in initData. Tapping
 * the end button releases the shared video player and closes the activity.
 */
package com.ks.belvabex.course.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import app.music.MusicPlayerManager
import app.util.setInvisible
import app.util.showToast
import app.util5.ShortVoiceUtil
import app.di.UserInfoHolderWrap
import com.ks.belvabex.base.ktx.setGif
import com.ks.belvabex.course.model.bean.PetResult
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView
import com.ks.belvabex.course.viewmodel.CourseOnlineHomeWorkSettleViewModelImpl
import com.ks.belvabex.course.databinding.CourseFragmentOnlineHomeworkEndBinding
import diskcache.DiskManagerBase
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileInputStream

/**
 * Description: online homework settle page with pet animation and audio feedback.
 */
class CourseOnlineHomeWorkSettleFragment :
    CourseMiddleBaseFragmentWithCallback<CourseFragmentOnlineHomeworkEndBinding, CourseOnlineHomeWorkSettleViewModelImpl>() {

    private var star: Int? = 0
    private var pet: PetResult? = null
    private var downloadDir: File? = null
    /**
     * Read once from the arguments and cached; missing arguments or a missing key give false,
     * though newInstance always sets the key.
     */
    private val reviseQuestionLazy by lazy { arguments?.getBoolean(KEY_REVISE_QUESTION) ?: false }

    override fun createViewModel(): CourseOnlineHomeWorkSettleViewModelImpl =
        viewModel<CourseOnlineHomeWorkSettleViewModelImpl>().value

    override val Type: CourseMiddleBaseFragment.StageType get() = CourseMiddleBaseFragment.StageType.StageFive

    override fun initViews() {
        binding?.tvOnlineHomeworkEnd?.setOnClickListener {
            // The shared video player is released before the activity finishes.
            CourseBelbeVanItemVideoView.releasePlayer()
            activity?.finish()
        }
    }

    override fun initView() {
        // A result carrying both an error and a settle result shows the toast and still plays the
        // feedback.
        viewModel?.settleResult?.observe(this) {
            it.error?.let { error ->
                context?.showToast("请求错误$error")
            }
            it.settleResult?.let { settleResult ->
                pet = settleResult.pet
                star = settleResult.star
                playSettleFeedback()
            }
        }
    }

    override fun initData() {
        downloadDir = DiskManagerBase.getInstance().getType(277).getDirectory()
    }

    override fun onResume() {
        super.onResume()
        MusicPlayerManager.clearPlaylist()
        ShortVoiceUtil.stopPlaying()
        // Music and short voice are stopped first so settle feedback never overlaps earlier audio.
        // The settle request is sent only while needRefreshTopText is set.
        if (needRefreshTopText) {
            // Any id absent from the arguments is sent as the string "0".
            val courseId = arguments?.getString(KEY_COURSE_ID) ?: "0"
            val stageId = arguments?.getString(KEY_STAGE_ID) ?: "0"
            val workId = arguments?.getString(KEY_WORK_ID) ?: "0"
            // The request is sent on every resume while the flag stays set, so coming back to this
            // page can settle again.
            viewModel?.settleHomeworkOnlineQuestion(
                courseId, workId, isReviseQuestion(), stageId, UserInfoHolderWrap.getUserId().toString()
            )
        }
    }

    companion object FACTORY {
        const val KEY_STAGE_ID = "key_stage_id"
        const val KEY_COURSE_ID = "key_course_id"
        const val KEY_WORK_ID = "key_work_id"
        const val KEY_REVISE_QUESTION = "key_revisequestion"

        fun newInstance(
            stageId: String,
            courseId: String,
            workId: String,
            reviseQuestion: Boolean
        ): CourseOnlineHomeWorkSettleFragment {
            val fragment = CourseOnlineHomeWorkSettleFragment()
            val args = Bundle()
            args.putString(KEY_STAGE_ID, stageId)
            args.putString(KEY_COURSE_ID, courseId)
            args.putString(KEY_WORK_ID, workId)
            args.putBoolean(KEY_REVISE_QUESTION, reviseQuestion)
            fragment.arguments = args
            return fragment
        }
    }

    private fun playSettleFeedback() {
        pet?.let { petResult ->
            playPetAnimation(petResult.picUrlLocalPath.orEmpty(), {}, {})
            // Local audio is preferred. For example, if audioUrlLocalPath is "a.mp3" and that file
            // exists under downloadDir, its absolute path is used. If the file is missing, or the
            // local path is null or empty, the remote audioUrl is used instead.
            val audioSource = when {
                !petResult.audioUrlLocalPath.isNullOrEmpty() -> {
                    val audioFile = File(downloadDir, petResult.audioUrlLocalPath)
                    if (audioFile.exists()) {
                        audioFile.absolutePath
                    } else {
                        petResult.audioUrl
                    }
                }

                else -> {
                    petResult.audioUrl
                }
            }
            // When neither a local nor a remote source is available, a bundled tip plays: the fix
            // tip for revise mode and the done tip otherwise.
            if (audioSource.isNullOrEmpty()) {
                val fallbackAsset = if (isReviseQuestion()) {
                    "course_homework_fix_tip.mp3"
                } else {
                    "course_homework_done_tip.mp3"
                }
                ShortVoiceUtil.playAsset(fallbackAsset)
            } else {
                ShortVoiceUtil.playUrl(audioSource)
            }
        }
    }

    private fun playPetAnimation(
        picUrlLocalPath: String,
        start: () -> Unit,
        end: () -> Unit
    ) {
        val lottieFile = File(downloadDir, picUrlLocalPath)
        // A file is played as lottie only if it exists and its name contains ".json". Any other
        // case falls through to hiding the pet view and showing the star gif.
        if (lottieFile.exists() && lottieFile.name.contains(".json")) {
            binding?.lottieAnimationPetView?.let { lottieView ->
                lottieView.removeAllAnimatorListeners()
                lottieView.setAnimation(FileInputStream(lottieFile), lottieFile.name)
                // These values are Lottie's RESTART mode and INFINITE count, so the animation
                // loops until it is cancelled, and end only runs on cancel or load failure.
                lottieView.repeatMode = 1
                lottieView.repeatCount = -1
                lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) = start()
                    override fun onAnimationEnd(animation: Animator) = end()
                })
                // A load failure also calls end, so the caller is notified as if the animation had
                // finished.
                lottieView.setFailureListener {
                    end()
                }
                lottieView.playAnimation()
            }
            return
        }
        // No local lottie file: hide the pet view and show the star gif instead
        binding?.lottieAnimationPetView?.setInvisible()
        binding?.ivCourseHomeWorkSettleStar?.setGif("course_normal_settle_unit_header_3")
    }

    private fun stopPetAnimation() {
        binding?.lottieAnimationPetView?.cancelAnimation()
    }

    private fun isReviseQuestion(): Boolean = reviseQuestionLazy
}
