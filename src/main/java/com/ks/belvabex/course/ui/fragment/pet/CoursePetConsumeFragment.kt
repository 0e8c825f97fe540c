/*
 * Shows the end-of-course pet screen, where the learner spends stars either to level up the
 * current pet or to unlock a new one. onCreate reads the pet, stageId and courseId arguments.
 * About 300 ms after initData, the chosen pet is bound through the view model, or the activity
 * closes when there is no pet. initView observes the view model's LiveData streams and turns each
 * one into view changes and Lottie animations; every level-up, full-level and unlock animation
 * ends by hiding the overlay and calling requestPetAndFinish. Two selection flags track which pet
 * card is active, and a second tap on the active card asks the view model for a different action.
 */
package com.ks.belvabex.course.ui.fragment.pet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.children
import interpolator.EaseOutBackInterpolator
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.ks.component.ui.view.MoveProgressLayout
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.ktx.setGif
import com.ks.belvabex.base.ktx.setStopGif
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseFragmentPetConsumeBinding
import com.ks.belvabex.course.model.bean.CoursePetBean
import com.ks.belvabex.course.viewmodel.pet.CoursePetViewModelImpl
import app.config4.WeixinConfig
import app.util.dp2px
import util.gone
import util.invisible
import app.util.setOnClick
import app.util.showShortToast
import app.util.showToast
import util.visible
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.audio.PetActivityUtil
import app.common2.FileRange
import app.common2.IntPair
import app.common2.LevelInfo
import app.util5.ShortVoiceUtil
import app.util5.TrackPoint
import java.io.File
import java.io.FileInputStream

class CoursePetConsumeFragment : AbsFragment<CourseFragmentPetConsumeBinding, CoursePetViewModelImpl>() {


    /**
     * After any select call at most one of these flags is true: selectUpPet clears isDownSelected,
     * selectDownPet clears isUpSelected, and resetSelectionState clears both. updateLevelViews and
     * updateProgressMask read isDownSelected to choose sizes, colours and the second progress.
     */
    private var isUpSelected = false
    private var isDownSelected = false
    /**
     * Filled in onCreate from the arguments bundle, using the keys that newInstance writes. A null
     * pet makes submitPetSelection finish the activity instead of binding.
     */
    private var pet: CoursePetBean? = null
    private var stageId: String? = null
    private var courseId: String? = null

    override fun initData() {
        // The submission is queued on ivClose 300 ms later instead of running at once. If binding
        // or ivClose is null, neither binding nor finishing happens.
        binding?.ivClose?.postDelayed({
            submitPetSelection()
        }, 300)

    }

    override fun initView() {
        viewModel?.let { vm ->
            vm.starChange.observe(this) {
                binding?.groupStar?.visible()
                animateStarNumber(it.second, it.first)
                playLottie(binding?.ivStar, "course_pet_add_star.json", -1, null, {}, {})
            }

            // invisible keeps the star group's layout space while the pet group replaces it. The
            // halo rotation and the slide-ins then start.
            vm.showPop.observe(this) {
                binding?.groupStar?.invisible()
                binding?.groupPet?.visible()
                showStarHalo()
            }

            // Null progress values are ignored, so the star texts keep their last values.
            vm.starProgress.observe(this) {
                it?.let { progress -> updateStarText(progress) }
            }

            vm.petUpgradeState.observe(this) {
                updateLevelViews(it)
            }

            vm.tipState.observe(this) {
                binding?.tvDownPetInfo?.text = it.info
                // Only codes 2 and 3 swap the pet image and hide the cover; any other code updates
                // only the info text.
                when (it.code) {
                    2 -> {
                        binding?.ivSelectPet?.setImageResource(R.drawable.course_select_pet_no_new_pet)
                        binding?.ivSelectPetCover?.gone()
                    }

                    3 -> {
                        binding?.ivSelectPet?.setImageResource(R.drawable.course_select_pet_less_star)
                        binding?.ivSelectPetCover?.gone()
                    }
                }
            }

            vm.checkState.observe(this) { checked ->
                binding?.tvChange?.setVisibility(if (checked) View.VISIBLE else View.GONE)
            }

            // Unlocking plays the asset animation with the new pet's file. Like the two level
            // streams below, it hides the overlay when done and asks the view model to finish.
            vm.unlockImage.observe(this) {
                playNewPetAnimation("course_get_new_pet.json", it, {}, {
                    hidePetAnimationLayout()
                    viewModel?.requestPetAndFinish()
                })
            }


            // The FileRange supplies the two pet files played before and after the level-up asset,
            // as playUpLevelAnimation describes.
            vm.levelUpImages.observe(this) { frame ->
                playUpLevelAnimation("course_pet_up_level.json", frame, {}, {
                    hidePetAnimationLayout()
                    viewModel?.requestPetAndFinish()
                })
            }


            vm.fullLevelImages.observe(this) { frame ->
                playUpLevelAnimation("course_pet_full_level.json", frame, {}, {
                    hidePetAnimationLayout()
                    viewModel?.requestPetAndFinish()
                })
            }

            // Null or empty messages are skipped, and so are messages that arrive while no context
            // is attached.
            vm.message.observe(this) {
                if (!it.isNullOrEmpty()) {
                    context?.let { ctx ->
                        vm.showToast(ctx, it, 0)
                    }
                }
            }

            vm.shakeState.observe(this) { pair ->
                binding?.ivSelectPetCover?.visible()
                // The cover is made visible in both branches, undoing the gone set by tipState
                // codes 2 and 3. enabled plays the source as a gif, otherwise it is shown stopped.
                if (pair!!.enabled) {
                    binding?.ivSelectPet?.setGif(pair.source)

                } else {
                    binding?.ivSelectPet?.setStopGif(pair.source)
                }
            }

            // Only a true value resets anything: both flags are cleared, both card strokes are
            // restored and both moving progress layouts are stopped.
            vm.loadDone.observe(this) {
                if (it == true) {
                    resetSelectionState()
                }
            }
        }
    }

    override fun initViews() {
        // Scaling happens only when isLowDensityScreen returns true.
        scaleContentViews()
        // Consumes clicks on the animation overlay
        binding?.petAniLay?.setOnClick {
        }
        binding?.roundTopStarLay?.gravity = Gravity.LEFT
        // Taps on upPetView go to selectDownPet, and taps on bottomPetLay go to selectUpPet.
        binding?.upPetView?.setOnClick {
            selectDownPet()
        }
        binding?.bottomPetLay?.setOnClick {
            selectUpPet()
        }
        // Closing records the close event and finishes the activity without submitting a pet.
        binding?.ivClose?.setOnClick {
            trackPetEvent(false, true)
            activity?.finish()
        }
        // The pet status is refreshed and the study-partner web page is opened. Then, 100 ms
        // later, all activities registered with PetActivityUtil are finished and cleared, so that
        // clearing runs after the web-view navigation has been requested.
        binding?.tvChange?.setOnClick {
            viewModel?.refreshPetStatus()
            KsRouterHelper.commonWebView(
                getString(R.string.course_learn_person),
                WeixinConfig.getStudyPartnerUrl()
            )
            binding?.tvChange?.postDelayed({
                PetActivityUtil.finishAll()
                PetActivityUtil.clearActivities()
            }, 100)

        }
        // The voice is stopped only when a view model exists. The dialog and the skip button are
        // hidden in any case.
        binding?.tvCourseDialogSkip?.setOnClickListener {
            if (viewModel != null) {
                ShortVoiceUtil.stopPlaying()
            }
            viewModel?.hidePetDialog()
            binding?.tvCourseDialogSkip?.gone()
        }
    }

    /**
     * Nothing is recorded when either the view model or its petBean is null. A close event sends
     * only course_id. Otherwise getPetUpgradeCost(isUpPet) becomes the status, and a null status
     * skips the event. isUpPet true sends pc_end_for_pet and false sends pc_end_get_pet;
     * selectDownPet passes true and selectUpPet passes false.
     */
    fun trackPetEvent(isUpPet: Boolean, isClose: Boolean = false) {
        viewModel?.petBean?.let { petBean ->
            if (isClose) {
                TrackPoint.trackEvent(
                    "yw_single_class_list",
                    "pc_end_close",
                    getOriginPageCode(),
                    mapOf("course_id" to courseId)
                )
            } else {
                val status = viewModel?.getPetUpgradeCost(isUpPet)
                status?.let {
                    val trackCode = if (isUpPet) {
                        "pc_end_for_pet"
                    } else {
                        "pc_end_get_pet"
                    }
                    TrackPoint.trackEvent(
                        "yw_single_class_list",
                        trackCode,
                        getOriginPageCode(),
                        mapOf(
                            "pets_id" to petBean.petId,
                            "status" to it,
                            "course_id" to courseId
                        )
                    )
                }
            }
        }
    }

    private fun submitPetSelection() {
        // The local copy of the mutable field lets the null check smart-cast pet for bindPetInfo.
        val pet = pet
        if (pet != null) {
            viewModel?.bindPetInfo(stageId, pet)
        } else {
            activity?.finish()
        }
    }

    fun scaleContentViews() {
        // Children of petContentView are scaled on top of the parent's own scale. Their effective
        // size is therefore 0.9 × 0.9 = 0.81, while ivClose and topStarView use 0.8.
        if (isLowDensityScreen()) {
            setViewScale(binding?.petContentView)
            binding?.petContentView?.children?.forEach {
                setViewScale(it)
            }
            setViewScale(binding?.ivClose, 0.8f, 0.8f)
            binding?.topStarView?.let {
                setViewScale(it, 0.8f, 0.8f)
            }
        }
    }

    /**
     * Restores both card borders to their own default drawables and hides both moving progress
     * layouts.
     */
    private fun resetSelectionState() {
        isUpSelected = false
        isDownSelected = false
        resetUpPetStroke()
        resetDownPetStroke()
    }

    /**
     * Nothing happens when ani is null. A non-null file wins over fileName, and asset animations
     * load their images from the "images" assets folder. A count of -1 loops forever and 0 plays
     * once. Any exception here is swallowed, and start and end are then called at once.
     */
    fun playLottie(
        ani: LottieAnimationView?,
        fileName: String?,
        count: Int = -1,
        file: File?,
        start: () -> Unit,
        end: () -> Unit
    ) {
        if (ani != null) {
            try {
                // ivPetAni and ivPetAnimalAni are reused across plays. Removing old listeners
                // stops callbacks from an earlier play from firing again for this one.
                ani.removeAllAnimatorListeners()
                if (file != null) {
                    ani.setAnimation(FileInputStream(file), file.name)
                } else if (!fileName.isNullOrEmpty()) {
                    ani.imageAssetsFolder = "images"
                    ani.setAnimation(fileName)
                }
                ani.repeatCount = count
                // Only counts of 2 or more set RESTART; -1, 0 and 1 keep whatever repeat mode the
                // view already had.
                if (count > 1) {
                    ani.repeatMode = LottieDrawable.RESTART
                }
                ani.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        start()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        end()
                    }
                })
                // A load failure reported by Lottie only shows a toast; start and end are not
                // called from this listener.
                ani.setFailureListener {
                    context?.let { ctx ->
                        ctx.showShortToast(ctx.getString(R.string.course_pet_source_exception))
                    }
                }
                ani.playAnimation()
            } catch (e: Exception) {
                start()
                end()
            }
        }
    }

    fun isLowDensityScreen(): Boolean {
        return try {
            context?.let {
                // A density of 2.75 counts as low and 3.0 does not. No context, or any exception,
                // gives false.
                it.resources.displayMetrics.density < 3.0f
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun selectUpPet() {
        // A first tap styles the cards, stops the view model's pet animation, runs the green
        // progress on moveDownLayout, calls updatePetState(false, true) and records
        // pc_end_get_pet. A repeat tap while still selected only calls changeSelectPetView(true,
        // true).
        isDownSelected = false
        if (isUpSelected) {
            viewModel?.changeSelectPetView(true, true)
        } else {
            binding?.tvPetInfo?.typeface = Typeface.DEFAULT
            binding?.tvDownPetInfo?.typeface = Typeface.DEFAULT_BOLD
            binding?.upPetView?.setBackgroundResource(R.drawable.course_ui_round_fffcf6_all_r23_border_ffe34a)
            binding?.viewBottomStroke?.setBackgroundResource(R.drawable.course_ui_round_fffcf6_all_r23_border_white)
            viewModel?.stopPetAnimation()
            isUpSelected = true
            stopMoveProgress(binding?.moveUpLayout)
            startMoveProgressAnimation(
                binding?.moveDownLayout, "#45CC3F", "#5CFF00"
            )
            viewModel?.updatePetState(false, true)
            trackPetEvent(false)
        }
    }

    /**
     * Starts the endless halo spin and the entrance slides. It is called each time showPop emits.
     */
    fun showStarHalo() {
        rotateView(binding?.topIvStarHalo)
        showAnimatedViews()
    }

    fun showAnimatedViews() {
        // The close button starts fully transparent, and showCloseRunnable fades it in 300 ms
        // later.
        binding?.ivClose?.alpha = 0f
        binding?.ivClose?.postDelayed(showCloseRunnable, 300)

        // Each slide is posted to its view's message queue rather than started inline. On
        // low-density screens the top star slides from -100 to 30 dp instead of 0. The star info
        // slides from 100 to +20 dp on low-density screens and to -10 dp on others, while
        // bottomStarLay always ends at 0.
        binding?.topStarView?.post {
            binding?.topStarView?.let {
                translateViewY(
                    it, -100f, if (isLowDensityScreen()) {
                        it.dp2px(30).toFloat()
                    } else {
                        0f
                    }
                )
            }
        }
        binding?.bottomStarLay?.post {
            translateViewY(binding?.bottomStarLay, 100f)
        }
        binding?.bottomTvStarInfo?.post {
            binding?.topStarView?.let { topStarView ->
                translateViewY(
                    binding?.bottomTvStarInfo,
                    100f, if (isLowDensityScreen()) {
                        topStarView.dp2px(20).toFloat()
                    } else {
                        -topStarView.dp2px(10).toFloat()
                    }
                )
            }
        }
    }

    fun hidePetAnimationLayout() {
        // Restores the 4 dp elevation that both play methods set to 0, so bottomTvStarInfo sits
        // above again once the overlay is gone.
        binding?.bottomTvStarInfo?.elevation =
            resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_4)
        binding?.petAniLay?.gone()
    }

    fun selectDownPet() {
        // This mirrors selectUpPet. A first tap styles the cards, shows the unlock tip, runs the
        // orange progress on moveUpLayout, calls updatePetState(true, false) and records
        // pc_end_for_pet. A repeat tap only calls playPetAnimation.
        isUpSelected = false
        if (isDownSelected) {
            viewModel?.playPetAnimation()
        } else {
            binding?.tvPetInfo?.typeface = Typeface.DEFAULT_BOLD
            binding?.tvDownPetInfo?.typeface = Typeface.DEFAULT
            binding?.upPetView?.setBackgroundResource(R.drawable.course_ui_round_fffcf6_all_r23_border_white)
            binding?.viewBottomStroke?.setBackgroundResource(R.drawable.course_ui_round_fffcf6_all_r23_border_80dd7c)
            viewModel?.showPetUnlockTip()
            isDownSelected = true

            stopMoveProgress(binding?.moveDownLayout)
            startMoveProgressAnimation(
                binding?.moveUpLayout, "#FFB41F", "#FF9C4A"
            )
            viewModel?.updatePetState(true, false)
            trackPetEvent(true)
        }
    }

    fun rotateView(v: View?) {
        // Makes one linear full turn every 4000 ms and restarts it with no end.
        ObjectAnimator.ofFloat(v, "rotation", 0f, 360f)?.apply {
            duration = 4000
            repeatCount = -1
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            start()
        }
    }


    fun resetDownPetStroke() {
        val backgroundView = binding?.viewBottomStroke
        backgroundView?.setBackgroundResource(R.drawable.course_ui_round_fffcf6_all_r23_border_80dd7c)
        stopMoveProgress(binding?.moveDownLayout)
    }

    fun animateStarNumber(startNum: Int, endNum: Int) {
        // Counts tvStar's number from the start to the end string over 300 ms using that view's
        // own animator.
        binding?.tvStar?.apply {
            setNumberString(startNum.toString(), endNum.toString())
            setEnableAnim(true)
            setDuration(300)
            animator.start()
        }
    }

    fun resetUpPetStroke() {
        val backgroundView = binding?.upPetView
        backgroundView?.setBackgroundResource(R.drawable.course_ui_round_fffcf6_all_r23_border_ffe34a)
        stopMoveProgress(binding?.moveUpLayout)
    }

    fun stopMoveProgress(moveView: MoveProgressLayout?) {
        moveView?.apply {
            stopMove()
            // invisible keeps the layout's space, so the card does not shift when its progress
            // stops.
            invisible()
        }
    }


    fun showMaxLevelInfo(it: LevelInfo) {
        // Hides the centre star, the number and the trailing text, and puts the pet's name into a
        // fixed max-level sentence.
        binding?.centerStarIv?.gone()
        binding?.centerTvNum?.gone()
        binding?.centerTvAfterInfo?.gone()
        binding?.centerTvPreInfo?.text = "${it.petName}已经满级啦~"
    }

    fun setViewScale(view: View?, x: Float = 0.9f, y: Float = 0.9f) {
        view?.scaleX = x
        view?.scaleY = y
    }

    fun showLevelUpInfo(it: LevelInfo) {
        // Used when the pet can be upgraded: the next-level arrow and number disappear, and the
        // current level shows at 28sp in grey. The full bar from updateProgressMask follows.
        binding?.upArrowUp?.gone()
        binding?.tvLevelNext?.gone()
        binding?.tvLevelCurrent?.textSize = 28f
        binding?.tvLevelCurrent?.setTextColor(
            color(
                com.ks.component.ui.R.color.ui_color_4a4a4a
            )
        )
        showMaxLevelInfo(it)
        updateProgressMask(it)
    }

    fun updateLevelViews(it: LevelInfo) {
        // There are three cases. An upgradable pet goes to showLevelUpInfo. A selected pet styles
        // its text by isDownSelected: when true, the current level is 24sp at #994A4A4A (0x99
        // alpha, about 60%) and the next level is 28sp in orange; when false the two sizes swap
        // and the next level is dimmed. An unselected pet dims the next level at 24sp.
        binding?.tvLevelCurrent?.text = it.beforeNum.toString()
        binding?.tvLevelCurrent?.textSize = 28f
        loadCurrentPetAvatar(it)
        if (viewModel?.isPetUpgradable() == true) {
            showLevelUpInfo(it)
        } else {
            binding?.tvLevelNext?.text = it.afterNum.toString()
            hideLevelViews()
            if (viewModel?.isPetSelected()!!) {
                if (isDownSelected) {
                    binding?.centerTvPreInfo?.text =
                        getString(R.string.course_will_need_star)
                    binding?.centerTvAfterInfo?.gone()
                } else {
                    binding?.centerTvPreInfo?.text =
                        getString(R.string.course_also_need_star)
                }
                binding?.tvLevelCurrent?.textSize = if (isDownSelected) 24f else 28f
                binding?.tvLevelCurrent?.setTextColor(Color.parseColor(if (isDownSelected) "#994A4A4A" else "#4A4A4A"))

                binding?.tvLevelNext?.textSize = if (!isDownSelected) 24f else 28f
                binding?.tvLevelNext?.setTextColor(Color.parseColor(if (isDownSelected) "#FF6943" else "#994A4A4A"))

                binding?.centerTvNum?.setTextColor(Color.parseColor("#4A4A4A"))
                // needStar is prefixed with an asterisk, so 15 shows as "*15".
                binding?.centerTvNum?.text = "*${it.needStar}"
                updateProgressMask(it)
            } else {
                binding?.tvLevelNext?.textSize = 24f
                binding?.tvLevelNext?.setTextColor(Color.parseColor("#994A4A4A"))

                binding?.centerTvNum?.setTextColor(Color.parseColor(if (isDownSelected) "#FF542A" else "#4A4A4A"))
                binding?.centerTvNum?.text = "*${it.needStar}"
                updateProgressMask(it)
            }
        }
    }

    fun loadCurrentPetAvatar(it: LevelInfo) {
        // When petLevel or its avatarUrl is null, the image view keeps its previous picture.
        it.petLevel?.avatarUrl?.let {
            binding?.ivCurrentPet?.setImageURI(it)
        }
    }


    fun updateProgressMask(it: LevelInfo) {
        // An upgradable pet gets a full 100-of-100 bar with only the second progress shown and a
        // red-orange colour animation. Otherwise the bar uses the LevelInfo values, draws the
        // second progress only while isDownSelected, and animates its colour only in that case.
        // Both configurations are posted to the bar's queue.
        if (viewModel?.isPetUpgradable() == true) {
            binding?.maskProgressView?.let { view ->
                view.post {
                    view.configure(
                        secondProgress = 100,
                        totalProgress = 100,
                        needProgress = false,
                        needSecondProgress = true
                    )
                    view.startColorAnimation(
                        "#FF7043",
                        "#FF3D00",
                    )
                }
            }
        } else {
            binding?.maskProgressView?.let { view ->
                view.post {
                    view.configure(
                        progress = it.getMinProgress(),
                        secondProgress = it.secondProgress,
                        totalProgress = it.totalProgress,
                        needSecondProgress = isDownSelected,
                        bgColor = "#EDEDED",
                        progressColor = "#FFE34A"
                    )
                    if (isDownSelected) {
                        view.startColorAnimation(
                            "#FFC749",
                            "#FFA221",
                        )
                    }
                }
            }
        }
    }

    fun hideLevelViews() {
        // Makes visible again the arrow, centre star, number, next level and trailing text that
        // showLevelUpInfo and showMaxLevelInfo hid.
        binding?.upArrowUp?.visible()
        binding?.centerStarIv?.visible()
        binding?.centerTvNum?.visible()
        binding?.tvLevelNext?.visible()
        binding?.centerTvAfterInfo?.visible()
    }

    fun updateStarText(it: IntPair) {
        // second is the current star count. A first value of 0 or more shows the arrow and the
        // after count, while a negative first hides them; for example (-1, 30) shows only 30.
        binding?.topTvStar?.text = it.second.toString()
        if (it.first >= 0) {
            binding?.topTvStar?.setTextColor(color(com.ks.component.ui.R.color.ui_color_ffffff))
            binding?.topTvStarAfter?.text = it.first.toString()
            binding?.topTvStarAfter?.visible()
            binding?.topIvStarArrow?.visible()
        } else {
            binding?.topTvStar?.setTextColor(color(com.ks.component.ui.R.color.ui_color_ffffff))
            binding?.topIvStarArrow?.gone()
            binding?.topTvStarAfter?.gone()
        }
    }

    fun translateViewY(view: View?, before: Float, after: Float = 0f) {
        view?.let {
            ObjectAnimator.ofFloat(it, "translationY", before, after).apply {
                // Each slide takes 800 ms. EaseOutBackInterpolator is used from API 22 up, and
                // AccelerateDecelerateInterpolator below that.
                duration = 800
                interpolator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    EaseOutBackInterpolator()
                } else {
                    AccelerateDecelerateInterpolator()
                }
                start()
            }
        }
    }

    fun startMoveProgressAnimation(
        moveView: MoveProgressLayout?, startColor: String, endColor: String
    ) {
        moveView?.visible()
        if (moveView != null && moveView.isInitialized() == true) {
            moveView.startMove(15000L)
        } else if (moveView != null) {
            moveView.post {
                try {
                    val px = resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_24)
                    val start = Color.parseColor(startColor)
                    val end = Color.parseColor(endColor)
                    moveView.initColors(px, start, end)
                    moveView.startMove(15000L)
                } catch (e: Exception) {
                }
            }
        }
    }

    fun scaleInPet(ivPetAnimalAni: LottieAnimationView?) {
        // Pops the pet view from zero to full size in 100 ms.
        ivPetAnimalAni?.let {
            ObjectAnimator.ofPropertyValuesHolder(
                it,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
            ).setDuration(100).start()
        }
    }

    fun playUpLevelAnimation(
        fileName: String,
        info: FileRange?,
        aniBegin: () -> Unit,
        aniAfter: () -> Unit
    ) {
        binding?.bottomTvStarInfo?.elevation = 0f
        binding?.petAniLay?.visible()
        if (info != null) {
            scaleInPet(binding?.ivPetAnimalAni)
            // The level animation starts once the first pet file begins playing
            playLottie(binding?.ivPetAnimalAni, null, 0, info.from, {
                playPetAnimationThenDelay(fileName, info, aniBegin, aniAfter)
            }, {})
        }
    }

    fun playNewPetAnimation(
        fileName: String,
        file: File?,
        aniBegin: () -> Unit,
        aniAfter: () -> Unit
    ) {
        binding?.bottomTvStarInfo?.elevation = 0f
        binding?.petAniLay?.visible()
        playLottie(binding?.ivPetAnimalAni, fileName, 0, file, {}, {})
        playLottie(binding?.ivPetAni, fileName, 0, null, {
            aniBegin()
        }, {
            aniAfter()
        })
    }

    private fun playPetAnimationThenDelay(
        fileName: String,
        info: FileRange,
        aniBegin: () -> Unit,
        aniAfter: () -> Unit
    ) {
        playLottie(binding?.ivPetAni, fileName, 0, null, {}, {})
        binding?.ivPetAnimalAni?.postDelayed({
            playPetAnimationDelayed(fileName, info, aniBegin, aniAfter)
        }, 1500)
    }

    /**
     * The second stage is skipped when the activity is finishing. fileName is passed along, but
     * info.end takes priority in playLottie.
     */
    private fun playPetAnimationDelayed(
        file: String, info: FileRange, aniBegin: () -> Unit, aniAfter: () -> Unit
    ) {
        activity?.let {
            if (!it.isFinishing) {
                playLottie(
                    binding?.ivPetAnimalAni, file, 0, info.end, {
                        aniBegin()
                    }, {
                        aniAfter()
                    }
                )
                rotateAndScalePet(binding?.ivPetAnimalAni)
            }
        }
    }

    fun rotateAndScalePet(ivPetAnimalAni: LottieAnimationView?) {
        // Over 200 ms the pet turns from 270 to 360 degrees around Y, while its scale and alpha
        // grow from 0.6 to 1.
        ivPetAnimalAni?.apply {
            val rotationY = PropertyValuesHolder.ofFloat("rotationY", 270f, 360f)
            val scaleX = PropertyValuesHolder.ofFloat("scaleX", 0.6f, 1f)
            val scaleY = PropertyValuesHolder.ofFloat("scaleY", 0.6f, 1f)
            val alpha = PropertyValuesHolder.ofFloat("alpha", 0.6f, 1f)
            ObjectAnimator.ofPropertyValuesHolder(this, rotationY, alpha, scaleX, scaleY)
                .setDuration(200).start()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys must match those written in newInstance. A missing bundle leaves all three
        // values null.
        pet = arguments?.getParcelable("pet")
        stageId = arguments?.getString("stageId")
        courseId = arguments?.getString("courseId")
    }

    /**
     * Slides the close button up from 100 to 0, or to -30 dp on low-density screens, and fades it
     * in over 300 ms. It is held in a field so that onDestroy can remove this same instance.
     */
    private val showCloseRunnable: Runnable = Runnable {
        translateViewY(
            binding?.ivClose,
            100f, if (isLowDensityScreen()) {
                -(binding?.ivClose?.let { it.dp2px(30) } ?: 0).toFloat()
            } else {
                0f
            }
        )
        binding?.ivClose?.animate()?.apply {
            alpha(1.0f)
            duration = 300
            start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes a close animation that may still be pending from showAnimatedViews once the
        // fragment is destroyed.
        binding?.ivClose?.removeCallbacks(showCloseRunnable)
    }


    companion object {
        /**
         * Packs the three values under the keys that onCreate reads back. Null values are stored
         * as they are.
         */
        fun newInstance(
            stageId: String?, courseId: String?, pet: CoursePetBean?
        ): CoursePetConsumeFragment {
            val fragment = CoursePetConsumeFragment()
            val args = Bundle().apply {
                putParcelable("pet", pet)
                putString("stageId", stageId)
                putString("courseId", courseId)
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun createViewModel(): CoursePetViewModelImpl {
        // The view model comes from Koin's getViewModel.
        return getViewModel()
    }

    override fun onResume() {
        super.onResume()
    }

}
