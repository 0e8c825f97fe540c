/*
 * Shows the settle screen at the end of a course unit. It asks the view model for the unit's
 * settle result, then shows a star GIF, plays a voice and shows a pet animation or a bundled GIF,
 * plus rank avatars in review mode. newInstance packs the arguments into a Bundle, and lazy
 * properties read them back. The uiState observer stores the result and calls refreshSettle, which
 * draws only between requestSettle and the next onPause while the page is resumed. Buttons either
 * replay the unit, move to the next module, or open the achievement screen and close the activity.
 */
package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import app.audio.ShareAchievement
import app.util.logInfo
import app.util.setGone
import app.util.setVisible
import app.util.updateVisibility
import app.music.MusicPlayerManager
import app.util5.ShortVoiceUtil
import click.throttledClick
import audio.player.AudioPlayerListenerAdapter
import com.airbnb.lottie.LottieDrawable
import com.ks.belvabex.base.bean.course.KeepPetBean
import com.ks.belvabex.base.ktx.setGif
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.course.databinding.CourseSingleNormalUnitSettleLastFragmentLayoutBinding
import com.ks.belvabex.course.model.bean.SingleCourseNormalUnitSettleBean
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView
import com.ks.belvabex.course.viewmodel.CourseSingleSettleUnitViewModelImpl
import diskcache.DiskManagerBase
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File
import java.io.FileInputStream

class CourseNormalUnitLastSettleFragment : CourseMiddleBaseFragment<CourseSingleNormalUnitSettleLastFragmentLayoutBinding, CourseSingleSettleUnitViewModelImpl>() {

    companion object FACTORY {
        const val ARG_SETTLE_UNIT_ID = "settle_unit_id"
        const val ARG_STAGE_ID = "key_stage_id"
        const val ARG_COURSE_ID = "key_course_id"
        const val ARG_IS_LAST_UNIT = "key_is_last_unit"
        const val ARG_IS_REVIEW = "key_is_review"
        const val ARG_COURSE_NO = "key_course_no"

        /**
         * Every value goes into the Bundle, so the lazy properties below can rebuild it after the
         * fragment is recreated.
         */
        fun newInstance(
            settleUnitId: Int,
            stageId: String,
            isLastUnit: Boolean,
            courseId: String, isReview: Boolean, courseNo: Int,
        ): CourseNormalUnitLastSettleFragment {
            val fragment = CourseNormalUnitLastSettleFragment()
            val bundle = Bundle()
            bundle.putInt(ARG_SETTLE_UNIT_ID, settleUnitId)
            bundle.putString(ARG_STAGE_ID, stageId)
            bundle.putString(ARG_COURSE_ID, courseId)
            bundle.putBoolean(ARG_IS_LAST_UNIT, isLastUnit)
            bundle.putBoolean(ARG_IS_REVIEW, isReview)
            bundle.putInt(ARG_COURSE_NO, courseNo)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * These lazies fall back to false or 0 only when there is no arguments Bundle; a Bundle
     * without the key also yields false or 0 from getBoolean or getInt.
     */
    val isLastUnit: Boolean by lazy {
        arguments?.getBoolean(ARG_IS_LAST_UNIT) ?: false
    }

    private val isReview: Boolean by lazy {
        arguments?.getBoolean(ARG_IS_REVIEW) ?: false
    }

    /**
     * Set in initViews; showPet and loadPetAnimation resolve the pet's relative local paths
     * against it, so they must not run before initViews.
     */
    lateinit var petFolder: File

    override val courseId: String by lazy {
        arguments?.getString(ARG_COURSE_ID).orEmpty()
    }

    /**
     * Null only when arguments is null; a missing key gives 0, not null.
     */
    val courseNo: Int? by lazy {
        arguments?.getInt(ARG_COURSE_NO)
    }

    override val stageId: String by lazy {
        arguments?.getString(ARG_STAGE_ID).orEmpty()
    }

    val settleUnitId: Int by lazy {
        arguments?.getInt(ARG_SETTLE_UNIT_ID) ?: 0
    }

    private var star = 0

    /**
     * Gate for refreshSettle: set by requestSettle and cleared in onPause, so a result is drawn
     * only after a request made during the current resume.
     */
    private var settleRequested: Boolean = false
    private var settleBean: SingleCourseNormalUnitSettleBean? = null

    override val Type: CourseMiddleBaseFragment.StageType
        get() = CourseMiddleBaseFragment.StageType.StageFive

    override fun initView() {
        if (!isAdded){
            return
        }

        // viewModel is nullable; if it is unset here, no observers are attached and no result is
        // ever drawn.
        viewModel?.let { vm ->
            vm.uiState.observe(viewLifecycleOwner) { onSettleStateChanged(it) }
            vm.getError().observe(viewLifecycleOwner, Observer {
                showError(it)
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is assigned before the super call, so it already exists for anything
        // super.onViewCreated does with it.
        viewModel = createViewModel()
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // With no cached result this issues the request; otherwise it tries to redraw the cached
        // one.
        if (isPageResumed) {
            if (settleBean == null) {
                requestSettle()
                return
            }
            refreshSettle()
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the flag makes later uiState updates be stored but not drawn until
        // requestSettle runs again.
        viewModel?.release()
        settleRequested = false
    }

    private fun onSettleStateChanged(state: CourseSingleSettleUnitViewModelImpl.CourseSingleSettleUnitUIModel) {
        // The bean is kept even when refreshSettle declines to draw, so onResume sees it as
        // non-null.
        settleBean = state.singleCourseNormalUnitSettleBean
        refreshSettle()
        state.settleTrackerBean?.let { tracker ->
            trackRequestEvent(
                "SettleReport",
                tracker.requestBody,
                tracker.errorCode,
                tracker.errorMsg
            )
        }
    }

    fun refreshSettle() {
        val bean = settleBean
        // All three conditions are needed: a result, a request from this resume, and a resumed
        // page.
        if (bean == null || !settleRequested || !isPageResumed) {
            return
        }
        star = bean.star
        showStar(bean.pet, star)
        // Review mode also draws the rank avatars; showStar still runs first and plays audio.
        if (isReview) {
            showRankHeaders(bean.rankUsers)
        }
    }

    override fun initData() {

    }

    /**
     * Review mode shows the review block and hides the pet icon; a last unit turns the main button
     * into the report action with no arrow, otherwise it reads next and calls onModuleEnd.
     */
    override fun initViews() {
        // local folder holding the downloaded pet resources
        petFolder = DiskManagerBase.getInstance().findType(277).directory
        binding?.rlLastSettleAgain?.throttledClick(false) {
            onSettleAgainClick()
        }
        if (isReview) {
            binding?.llReview?.setVisible()
            binding?.sdvCourseListItemIcon?.setGone()
        } else {
            binding?.llReview?.setGone()
            binding?.sdvCourseListItemIcon?.setVisible()
        }
        if (isLastUnit) {
            binding?.tvNextOrReport?.text = "查看成果展示"
            binding?.ivNext?.updateVisibility(false)
            binding?.rlLastSettleLearningReport?.throttledClick(false) {
                onLearningReportClick()
            }
        } else {
            binding?.tvNextOrReport?.text = "下一步"
            binding?.ivNext?.updateVisibility(true)
            binding?.rlLastSettleLearningReport?.throttledClick(false) {
                onNextClick()
            }
        }
        // A show event is sent once per initViews, whether or not the settle request succeeds.
        trackEvent(
            "yw_settle",
            "show",
            mapOf(
                "stage_id" to stageId.toString(),
                "is_last" to isLastUnit.toString(),
                "unit_id" to settleUnitId.toString(),
                "course_id" to courseId.toString()
            )
        )
    }

    override fun createViewModel(): CourseSingleSettleUnitViewModelImpl {
        return viewModel<CourseSingleSettleUnitViewModelImpl>().value
    }

    fun requestSettle() {
        settleRequested = true
        // The last-unit flag is sent as a number, true becomes 1L and false 0L; stageId and
        // courseId must be numeric text, because toLong throws otherwise.
        val isLast = if (isLastUnit) 1L else 0L
        viewModel?.getCourseSingleSettleUnit(settleUnitId.toLong(), isLast, stageId.toLong(), courseId.toLong())
        // In review mode the hosting activity is told the learn state is false as soon as the
        // request goes out.
        if (isReview) {
            (activity as? CourseMiddleActivity)?.updateLearnState(false)
        }
    }

    private fun onSettleAgainClick() {
        // The flag is set before the activity restarts the unit's modules.
        isLearnAgain = true
        learnAgain()
    }

    /** 结算页选了再学一次 */
    private var isLearnAgain = false

    /** The unit's modules once more, as a review, in the hosting lesson player. */
    private fun learnAgain() {
        (activity as? CourseMiddleActivity)?.learnAgain()
    }

    private fun onLearningReportClick() {
        // The achievement screen is opened first, then the shared video player is released and the
        // activity finished.
        ShareAchievement.instance.showAchievement(courseId, stageId, 1, courseNo, null)
        CourseBelbeVanItemVideoView.releasePlayer()
        activity?.finish()
    }

    private fun onNextClick() {
        onModuleEnd()
    }


    /**
     * Only 1, 2 or 3 stars pick a GIF, voice and header asset; any other count, for example 0,
     * draws nothing and plays nothing.
     */
    fun showStar(pet: KeepPetBean, star: Int) {
        when (star) {
            1 -> {
                binding?.ivStars?.setGif("course_settle_star_1")
                showPet(pet, "course_settle_unit_star_1.mp3", "course_normal_settle_unit_header_1")
            }
            2 -> {
                binding?.ivStars?.setGif("course_settle_star_2")
                showPet(pet, "course_settle_unit_star_2.mp3", "course_normal_settle_unit_header_2")
            }
            3 -> {
                binding?.ivStars?.setGif("course_settle_star_3")
                showPet(pet, "course_settle_unit_star_3.mp3", "course_normal_settle_unit_header_3")
            }
            else -> {

            }
        }
    }

    fun showPet(pet: KeepPetBean, assetsAudio: String, assetsGif: String) {
        binding?.rlLottie?.setVisible()
        // Review mode, or a pet without a local audio path, plays the bundled asset; for example,
        // a path present but missing under petFolder also falls back to the asset.
        if (pet.audioUrlLocalPath.isNullOrEmpty() || isReview) {
            ShortVoiceUtil.playAsset(assetsAudio)
        } else {
            if (File(petFolder, pet.audioUrlLocalPath).exists()) {
                MusicPlayerManager.playMedia(File(petFolder, pet.audioUrlLocalPath).path, "-1", 0L, object : AudioPlayerListenerAdapter() {

                })
            } else {
                ShortVoiceUtil.playAsset(assetsAudio)
            }
        }
        // Review mode stops here, so the pet image and fallback GIF are never touched.
        if (isReview) {
            return
        }
        // The pet animation shows only when its local picture file exists; otherwise the bundled
        // header GIF takes its place.
        if (pet.picUrlLocalPath.isNullOrEmpty()) {
            binding?.ivPet?.setGone()
            binding?.sdvCourseListItemIcon?.setVisible()
            binding?.sdvCourseListItemIcon?.setGif(assetsGif)
        } else {
            if (File(petFolder, pet.picUrlLocalPath).exists()) {
                binding?.ivPet?.setVisible()
                binding?.sdvCourseListItemIcon?.setGone()
                pet.picUrlLocalPath?.let {
                    loadPetAnimation(it)
                }
            } else {
                binding?.ivPet?.setGone()
                binding?.sdvCourseListItemIcon?.setVisible()
                binding?.sdvCourseListItemIcon?.setGif(assetsGif)
            }
        }
    }

    fun showRankHeaders(headers: List<String>) {
        binding?.rlLottie?.setGone()
        // With fewer than three URLs the rank views stay unchanged, though the Lottie area has
        // already been hidden.
        if (headers.size >= 3) {
            binding?.ivRankOne?.setImageUriWebp(headers[0])
            binding?.ivRankTwo?.setImageUriWebp(headers[1])
            binding?.ivRankThree?.setImageUriWebp(headers[2])
        }
    }

    fun loadPetAnimation(localPicUrl: String) {
        binding?.ivPet?.let { ivPet ->
            ivPet.removeAllAnimatorListeners()
            ivPet.setVisible()
            val file = File(petFolder, localPicUrl)
            if (file.exists()) {
                // Only a .json file is loaded as a composition; for any other name, or a missing
                // file, the view plays whatever animation it already had.
                if (file.name.endsWith(".json")) {
                    val inputStream = FileInputStream(file)
                    ivPet.setAnimation(inputStream, file.name)
                }
            }
            // The animation restarts from frame zero and loops without end.
            ivPet.repeatMode = LottieDrawable.RESTART
            ivPet.repeatCount = LottieDrawable.INFINITE
            ivPet.playAnimation()
        }
    }

    private fun showError(throwable: Throwable) {
        // Errors are only printed and logged; the screen shows nothing to the user.
        throwable.printStackTrace()
        throwable.message?.logInfo()
    }
}
