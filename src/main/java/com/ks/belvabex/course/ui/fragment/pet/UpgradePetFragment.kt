/*
 * Plays a pet upgrade celebration for the PetBean passed in arguments, as a chain of property,
 * value and Lottie animations in which a step's start or end callback launches the next step.
 * initData seeds the star counters and either fades straight to the looping all-full-level
 * animation or runs the entrance and star count, after which a file named by stageId in the pet
 * folder selects the animated path or a static text summary. On the animated path each pet in
 * upgradePets is shown level by level: one of three setup methods fills the shared star fields,
 * refreshProgressViews draws them, playCloseAnimation counts stars down and charges the level cost
 * to totalStar, and dispatchByUpgradeStatus picks the next step. upgradeIndex and the star fields
 * are shared by every step, so the numbers are only right when the steps run in this chained
 * order; the summary path saves the stage id through the provider instead, and four views finish
 * the activity when tapped.
 */
package com.ks.belvabex.course.ui.fragment.pet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.animation.AccelerateDecelerateInterpolator
import com.airbnb.lottie.LottieDrawable
import app.util.dp2px
import app.util.setInvisible
import app.util.setVisible
import app.util5.ShortVoiceUtil
import util.setThrottledClickListener
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.provider.PeltaTiaProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseFragmentUpgradePetBinding
import com.ks.belvabex.course.model.bean.PetBean
import com.ks.belvabex.course.model.bean.PetUpgradeType
import com.ks.belvabex.course.model.bean.UpgradeLevel
import com.ks.belvabex.course.model.bean.UpgradePet
import diskcache.DiskManagerBase
import java.io.File
import java.io.FileInputStream
import java.math.BigDecimal

/**
 * The private Int fields below form one shared ledger. totalStar starts as increased plus surplus
 * and loses each level's nextLevelStar after a count. maxStar, progressValue and needStar are what
 * refreshProgressViews draws. currentStar and overflowStar are the start and end of the count in
 * playCloseAnimation. surplusStar is reassigned by computeProgressState and applyNextLevelStar.
 * Only computeProgressState, applyNextLevelStar and setLevelProgressUnfilled set the drawn values,
 * so one of them must run before each refreshProgressViews.
 */
@Deprecated(message = "1.4废弃")
class UpgradePetFragment : AbsFragment<CourseFragmentUpgradePetBinding, EmptyViewModel>() {

    /**
     * Folder of the disk cache type fetched in initData; pet Lottie paths and the file named by
     * stageId are both resolved inside it.
     */
    private lateinit var petFolder: File

    /*
    * 当前总星星
    * */
    private var totalStar: Int = 0

    /*
    * 此次增加的星星
    * */
    private var increasedStar: Int = 0

    /*
    * 宠物的在此星星下的当前等级
    * */
    var petBean: PetBean? = null

    /*
    * 当前宠物下标
    * */
    private var upgradeIndex: Int = 0

    /*
    * 需要获得的星星(此宠物升级+之前升级积累星星后   还需 要的星星)
    * */
    private var needStar: Int = 0


    /*
    * 当前星星数量(上次剩余星星+当前获得的星星)
    * */
    private var currentStar: Int = 0

    /*
    * 多余的星星(当前星星 -已升级需要的星星)
    * */
    private var overflowStar: Int = 0

    /*
    * 之前剩余星星
    * */
    private var surplusStar: Int = 0

    /*
    * 当前等级升级需要的总星星数量
    * */
    private var maxStar: Int = 0

    /*
    * 此宠物提供星星给下一只宠物升级后  在自己身上的进度
    * */
    private var progressValue: Int = 0

    /*
     * 是否已经升级完成(没有需要升级的宠物)
     * */
    private var upgradeDone = false

    /*
    * 是否全部满级了
    * */
    private var allFullLevel = false

    /**
     * Read from the arguments in initData, where it may become null; it names the file checked by
     * hasPeltaTiaFile and is the id passed to the provider by saveNoPeltaTiaStage.
     */
    private var stageId: String? = ""

    companion object {

        /**
         * Returns a fragment with no arguments; initData reads petBean and stageId from arguments,
         * so unless a caller sets them before the fragment starts, petBean stays null and initData
         * starts no animation.
         */
        fun newInstance(): UpgradePetFragment {
            return UpgradePetFragment()
        }
    }

    /**
     * This is null when the routed service is not a PeltaTiaProvider, and saving the stage is
     * then skipped.
     */
    private val peltaTiaProvider by lazy {
        KsRouterHelper.peltaTiaCheck() as? PeltaTiaProvider
    }

    /**
     * These two builders collect the summary written by updateUpgradeTexts across its recursive
     * calls; the code here only appends to them and never clears them, and newPetTextBuilder holds
     * each newly opened pet name followed by a separator.
     */
    val upgradeTextBuilder by lazy {
        StringBuilder()
    }
    val newPetTextBuilder by lazy {
        StringBuilder()
    }

    /**
     * Left empty; click handlers are set in initViews and all start-up logic is in initData.
     */
    override fun initView() {

    }

    /*
    * 未升级的是否是满的(为1时判断是否全部满级了, 再判断是否无需要抽取的星星)
    * */
    fun isAllFullLevel(): Boolean {
        // True only when allUpgrade is 1 and the first level of the pet at upgradeIndex has
        // FULL_LEVEL status; a null petBean or an index past the list gives false. The pet's
        // upgradeLevels must be non-empty, since index 0 is read without a check.
        petBean?.let {
            if (it.upgradePets.size > upgradeIndex) {
                val upgradeLevel = it.upgradePets[upgradeIndex].upgradeLevels[0]
                return it.allUpgrade == 1 && upgradeLevel.upgradeStatus == PetUpgradeType.FULL_LEVEL_TYPE.type
            }
        }
        return false
    }

    /*
    * 播放星星结算动画
    * */
    fun playCloseAnimation(nextUpgradeLevel: UpgradeLevel, end: () -> Unit) {
        // With stars left, a Lottie plays on the lottie view; its start plays a sound and runs a
        // count from currentStar to overflowStar that moves the progress bar, and its end calls
        // end after 100 ms. The count and the Lottie finish independently, so end is tied to the
        // Lottie, not to the moment totalStar is reduced.
        if (totalStar > 0) {
            playLottieWithCallbacks("course_close_an_account.json", {
                ShortVoiceUtil.playAsset("course_star_account.mp3")
                animateStarCount(500, currentStar, overflowStar, { findStar ->
                    var value = progressValue
                    // Bar value while counting: the stars counted off so far (currentStar -
                    // findStar) are added to progressValue when it is positive and stars were
                    // gained, or used alone when progressValue is zero or less. E.g. progressValue
                    // 2, currentStar 5, overflowStar 0: the bar goes 2 → 7; with progressValue 0
                    // it goes 0 → 5. A positive progressValue with no gained stars leaves the bar
                    // fixed.
                    if (value > 0) {
                        if (increasedStar > 0) {
                            value += currentStar - findStar
                        }
                    } else {
                        value = currentStar - findStar
                    }
                    binding?.progress?.progress = value
                }, end = {
                    totalStar -= nextUpgradeLevel.nextLevelStar
                    if (totalStar < 0) {
                        // When the count ends, totalStar is charged the level's nextLevelStar and
                        // floored at zero, e.g. 15 - 10 leaves 5 and 7 - 10 leaves 0; the setup
                        // methods that follow read this remainder.
                        totalStar = 0
                    }
                })
            }, end = {
                binding?.rlLottie?.postDelayed({
                    end.invoke()
                }, 100)
            })
        } else {
            // With no stars to settle, the count and Lottie are skipped and end runs after the
            // same 100 ms delay, posted on rlLottie; if binding is gone nothing is posted and the
            // chain stops.
            binding?.rlLottie?.postDelayed({
                end.invoke()
            }, 100)
        }
    }

    /**
     * 升级此宠物
     */
    fun onPetLevelUp(it: UpgradePet) {
        // Index 0 is the level the pet starts at; its Lottie file is loaded first so the pet
        // appears with its current look while scaling in.
        val nextUpgradeLevel = it.upgradeLevels[0]
        loadPetLottie(nextUpgradeLevel.cartoonUrlLocalPath)
        // The star fields must be computed before the scale-in starts, because its start callback
        // draws them through refreshProgressViews.
        computeProgressState(it)
        playPetScaleIn(500, start = {
            updateProgressThenAnimate(it, nextUpgradeLevel)
        }, end = {

        })
    }

    /*
    * 升级进度条动画->结算星星->判断下一级
    * */
    fun updateProgressThenAnimate(it: UpgradePet, nextUpgradeLevel: UpgradeLevel) {
        // Fades the progress panel in while drawing the current star fields, waits 750 ms after
        // the fade, then settles stars and asks playPetLevelCheck whether this pet has another
        // level. It is entered again for a newly opened pet and for a level that was not upgraded.
        playProgressFadeIn(300, start = {
            refreshProgressViews()
        }, end = {
            binding?.rlLottie?.postDelayed({
                playCloseAnimation(nextUpgradeLevel) {
                    playPetLevelCheck(it)
                }
            }, 750)
        })
    }


    /*
    * 隐藏升级容器后播放全部满级动画
    * */
    fun playFullLevelExit() {
        // Shrinks the upgrade container away over 800 ms and only then starts the looping
        // all-full-level Lottie; used at start-up, after the star count when all pets are full,
        // and when advanceToNextPet runs out of pets.
        playContainerFadeOut({
        }, {
            playAllFullLevelAnimation()
        })

    }

    /*
    * 升级容器缩小淡出
    * */
    fun playContainerFadeOut(start: () -> Unit, end: () -> Unit) {
        // Keyframes run alpha and both scales from 1 to 0 together, so the container ends
        // invisible and collapsed to its pivot.
        ObjectAnimator.ofPropertyValuesHolder(
            binding?.rlUpgradeContainer,
            PropertyValuesHolder.ofFloat("alpha", 1f, 0.6f, 0.2f, 0f),
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 0.4f, 0f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 0.4f, 0f)
        ).apply {
            duration = 800
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    start.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    end.invoke()
                }
            })
            this.start()
        }
    }


    /*
    * 判断是否还有下一级
    * */
    fun playPetLevelCheck(it: UpgradePet) {
        // A second entry in upgradeLevels means the pet goes past its first level: the progress
        // panel is hidden first, then chooseNextLevelUpgrade reads that entry. With one entry the
        // pet stops here and the title is hidden after a delay, which reveals the Know button.
        if (it.upgradeLevels.size > 1) {
            playProgressSlideOut {
                chooseNextLevelUpgrade(it)
            }
        } else {
            scheduleHideTitle()
        }
    }

    /*
    * 宠物满级了还需要打开下一只
    * */
    fun showPetOpen(it: UpgradePet) {
        // The new pet scales in over 250 ms, and its intro Lottie starts together with the scale
        // rather than after it.
        playPetScaleIn(250, {
            playNewPetIntro(it, "course_new_pet_open.json")
        }, end = {

        })
    }

    /*
    * 播放“你的小宠物xx升级啦” 播放宠物 播放宠物升级动画
    * */
    fun playNewPetIntro(it: UpgradePet, openFile: String) {
        binding?.ivPet?.let {
            it.setVisible()
        }

        // The new pet's first level supplies both the progress setup and the level passed on to
        // the progress step.
        val level = it.upgradeLevels[0]

        // At the intro Lottie's start a sound plays and any visible progress panel is hidden; at
        // its end, after 300 ms, the bar is reset to empty with the leftover totalStar applied and
        // the normal progress-and-settle step runs for the new pet.
        playUpgradeLottie(openFile, {
            ShortVoiceUtil.playAsset("course_open_new_pet.mp3")
            playProgressSlideOut {
            }
        }, end = {
            binding?.rlLottie?.postDelayed({
                setLevelProgressUnfilled(level)
                updateProgressThenAnimate(it, level)
            }, 300)
        })

    }

    //开始
    fun playPetUpgradeEntrance() {
        // Entry point of the animated sequence: rlPetUpgrade grows and fades in over 200 ms, and
        // its end starts the star count in playStarShow.
        ObjectAnimator.ofPropertyValuesHolder(
            binding?.rlPetUpgrade,
            PropertyValuesHolder.ofFloat("alpha", 0f, 0.2f, 0.5f, 1f),
            PropertyValuesHolder.ofFloat("scaleX", 0f, 0.4f, 0.8f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 0.4f, 0.8f, 1f)
        ).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    playStarShow()
                }
            })
            start()
        }
    }

    /*
    * 播放宠物升级进度条
    * */
    fun playProgressFadeIn(
        duration: Long,
        start: () -> Unit,
        end: () -> Unit
    ) {
        // Visibility is restored before alpha runs from 0 to 1, since earlier steps leave this
        // panel faded out through playProgressSlideOut.
        binding?.llProgress?.let {
            it.setVisible()
        }
        ObjectAnimator.ofPropertyValuesHolder(
            binding?.llProgress,

            PropertyValuesHolder.ofFloat("alpha", 0f, 0.3f, 0.6f, 1f)
        ).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    start.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    end.invoke()
                }
            })
            this.start()
        }
    }


    //星星展示
    fun playStarShow() {
        ShortVoiceUtil.playAsset("course_star_show.mp3")
        // The pet at upgradeIndex is read up front; petBean, its list and that index must be valid
        // here, because the non-null assertion and the list access throw otherwise.
        val currentPet = petBean?.upgradePets?.get(upgradeIndex)!!
        val scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding?.ivStar,
            PropertyValuesHolder.ofFloat("scaleX", 0.8f, 1.2f),
            PropertyValuesHolder.ofFloat("scaleY", 0.8f, 1.2f),
        ).apply {
            duration = 300
            repeatCount = 2
            // The star pulses between 0.8 and 1.2 scale without end; only the cancel in the
            // count's end callback stops it.
            repeatCount = ValueAnimator.INFINITE
            interpolator = AccelerateDecelerateInterpolator()
        }
        scaleAnimator.start()
        // Counts from the carried-over surplusStar to totalStar, e.g. 4 → 15 with 11 gained; no
        // per-frame action is needed here.
        animateStarCount(500, surplusStar, totalStar, {
        }, end = {
            scaleAnimator.cancel()
            if (petBean != null) {
                if (allFullLevel) {
                    playFullLevelExit()
                } else {
                    // After the count there are three outcomes: all pets full goes to the
                    // full-level exit; a file for stageId in petFolder starts the animated
                    // level-up path; otherwise the upgrade panel is swapped for the no-file panel,
                    // the summary text is written and the stage id is saved.
                    if (hasPeltaTiaFile()) {
                        playTitleSlideOut(currentPet)
                    } else {
                        setPetUpgradeVisible(false)
                        //显示文本内容
                        updateUpgradeTexts(currentPet)
                        //保存数据
                        saveNoPeltaTiaStage()
                    }
                }
            }
        })
    }

    fun hasPeltaTiaFile(): Boolean {
        // Whether a file named by stageId exists inside petFolder decides which path playStarShow
        // takes.
        return File(petFolder, stageId).exists()
    }

    /*---------------------播放宠物文件资源的一系列动画---------------------*/

    //退出
    fun playTitleSlideOut(petBean: UpgradePet) {
        // A detached fragment stops the sequence here, since the slide distance is converted from
        // dp through the activity.
        if (activity == null) return
        ObjectAnimator.ofPropertyValuesHolder(
            binding?.tvStarTitle,
            PropertyValuesHolder.ofFloat("alpha", 1f, 0.6f, 0.2f, 0f)
        ).apply {
            duration = 250
            interpolator = AccelerateDecelerateInterpolator()
            start()
        }

        // The title row slides up by 68 dp while the star title fades out over the same 250 ms.
        ObjectAnimator.ofPropertyValuesHolder(
            binding?.flTitle,
            PropertyValuesHolder.ofFloat("translationY", 0f, -requireActivity().dp2px(68f).toFloat()),
        ).apply {
            duration = 250
            interpolator = AccelerateDecelerateInterpolator()

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    // The pet area starts opening as the slide starts, so both run at once instead
                    // of one after the other.
                    playPetFadeOut(petBean)
                }
            })
            start()
        }
    }

    /*
    * 隐藏升级内容提示
    * */
    fun hideTitle() {
        // Fades the title row out in 100 ms and, as it starts, lifts the Lottie area to reveal the
        // Know button; this ends the pet path both after a single-level pet and after a confirmed
        // next-level upgrade.
        ObjectAnimator.ofPropertyValuesHolder(
            binding?.flTitle,
            PropertyValuesHolder.ofFloat("alpha", 1f, 0.6f, 0.2f, 0f)
        ).apply {
            duration = 100
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    hideLottieRise()
                }
            })
            start()
        }
    }

    /*
    * 展开lottie区域后升级宠物
    * */
    fun playPetFadeOut(petBean: UpgradePet) {
        if (activity == null) return

        binding?.lottie?.let {
            it.setVisible()
        }

        // The inner Lottie area grows from 0 to 230 dp tall by rewriting its layout height each
        // frame and requesting layout; the animator's end hands the same pet to onPetLevelUp.
        ValueAnimator.ofFloat(0f, requireActivity().dp2px(230f).toFloat())
            .apply {
                duration = 300
                interpolator = AccelerateDecelerateInterpolator()

                addUpdateListener { valueAnimator ->
                    binding?.rlLottieInner?.let {
                        it.layoutParams.height = (valueAnimator.animatedValue as Float).toInt()
                        it.requestLayout()
                    }
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        onPetLevelUp(petBean)
                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // As the area starts to grow, the Lottie view fades from 0.2 to full
                        // opacity over the same 300 ms.
                        ObjectAnimator.ofPropertyValuesHolder(
                            binding?.lottie,
                            PropertyValuesHolder.ofFloat("alpha", 0.2f, 0.6f, 1f)
                        ).apply {
                            duration = 300
                            start()
                        }
                    }
                })
                start()
            }
    }


    /*
    * 宠物满级了, 需要开始下一只宠物了
    * */
    fun advanceToNextPet() {
        // upgradeIndex is advanced first, so the bounds check and every later read of the current
        // pet refer to the next pet; with a null list nothing happens.
        upgradeIndex += 1
        petBean?.upgradePets?.let { upgradePets ->
            if (upgradeIndex < upgradePets.size) {
                val upgradePet = upgradePets[upgradeIndex]
                val nextUpgradeLevel = upgradePet.upgradeLevels[0]
                // The next pet's first-level Lottie is loaded before the pop, and showPetOpen runs
                // from the pop's start rather than its end.
                loadPetLottie(nextUpgradeLevel.cartoonUrlLocalPath)
                playPetPop(250, start = {
                    showPetOpen(upgradePet)
                }, end = {
                })
            } else {
                //全部升级完毕
                playFullLevelExit()
            }
        }

    }

    /*
    * 宠物放大下移并淡出
    * */
    fun playPetPop(duration: Long, start: () -> Unit, end: () -> Unit) {
        // Scales ivPet to 1.2, moves it 6 dp down and fades it out; a detached fragment or a
        // missing ivPet skips it, and then neither callback runs.
        if (activity == null) return
        val alphaHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0.6f, 0.3f, 0f)
        val scaleXHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.2f)
        val scaleYHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.2f)
        val translationHolder = PropertyValuesHolder.ofFloat("translationY", 0f, requireActivity().dp2px(6f).toFloat())
        binding?.ivPet?.let {
            ObjectAnimator.ofPropertyValuesHolder(
                it,
                alphaHolder,
                scaleXHolder,
                scaleYHolder,
                translationHolder,
            ).apply {
                this.duration = duration
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        start.invoke()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        end.invoke()
                    }
                })
                this.start()
            }
        }
    }

    /*
    * 延迟隐藏标题
    * */
    fun scheduleHideTitle() {
        // After 600 ms the title is hidden and the Know button shown; posting needs rlLottie,
        // otherwise nothing happens.
        binding?.rlLottie?.postDelayed({
            hideTitle()
        }, 600)
    }

    fun chooseNextLevelUpgrade(it: UpgradePet) {
        // Only the second level entry is examined. UPGRADE charges its cost to the star fields,
        // plays the upgrade Lottie and flips the pet 500 ms after that Lottie starts; FULL_LEVEL
        // plays the full-level Lottie and flips likewise without touching the star fields;
        // NO_UPGRADE ends the sequence with nothing scheduled.
        val upgradeLevel = it.upgradeLevels[1]
        dispatchByUpgradeStatus(upgradeLevel.upgradeStatus, no = {
        }, yes = {
            applyNextLevelStar(upgradeLevel)
            playUpgradeJsonOnce("course_upgrade2.json") {
                binding?.ivPet?.postDelayed({
                    playPetFlip(it, upgradeLevel)
                }, 500)
            }
        }, full = {
            playUpgradeJson("course_full_level2.json", {
                binding?.ivPet?.postDelayed({
                    playPetFlip(it, upgradeLevel)
                }, 500)
            })
        })

    }

    fun playPetFlip(petBean: UpgradePet, nextUpgradeLevel: UpgradeLevel) {
        // Turns the pet edge-on (rotationY 0 → 90) while fading it, so the Lottie swap at the end
        // is not seen; playPetRotateIn later turns it back from 90 to 0.
        ObjectAnimator.ofPropertyValuesHolder(
            binding?.ivPet,
            PropertyValuesHolder.ofFloat("alpha", 1f, 0.6f, 0.2f, 0f),
            PropertyValuesHolder.ofFloat("rotationY", 0f, 90f),
        ).apply {
            duration = 250
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    loadPetLottie(nextUpgradeLevel.cartoonUrlLocalPath)
                    dispatchNextLevel(petBean, nextUpgradeLevel)
                }
            })
            start()
        }
    }

    /*
    * 宠物翻转后按下一级的状态继续
    * */
    fun dispatchNextLevel(currentPet: UpgradePet, nextUpgradeLevel: UpgradeLevel) {
        // The status of the level the pet has just flipped into decides the follow-up. NO_UPGRADE
        // shows the pet and reruns progress and settle for that level. UPGRADE shows it and runs a
        // final settle through playStarHide. FULL_LEVEL resets the bar with the remaining stars
        // and moves on to the next pet or the full-level exit.
        dispatchByUpgradeStatus(nextUpgradeLevel.upgradeStatus, no = {
            showPetNoUpgrade(currentPet, nextUpgradeLevel)
        }, yes = {
            showNextLevelOnly(nextUpgradeLevel)
        }, full = {
            setLevelProgressUnfilled(nextUpgradeLevel)
            playLevelDone()
        })
    }

    /*
    * 下一级未升级 宠物翻转回来后继续展示进度
    * */
    fun showPetNoUpgrade(currentPet: UpgradePet, nextUpgradeLevel: UpgradeLevel) {
        // 1200 ms after the pet has turned back, progress and settlement run for the given level
        // with the same pet.
        playPetRotateIn(250, start = {
        }, end = {
            binding?.rlLottie?.postDelayed({
                updateProgressThenAnimate(currentPet, nextUpgradeLevel)
            }, 1200)
        })
    }

    /**
     * At the Lottie's start the caller's start runs, a sound plays and the progress panel is
     * hidden; the end callback does nothing, so the chain continues only through the caller's
     * start.
     */
    fun playUpgradeJson(jsonName: String, start: () -> Unit) {
        playUpgradeLottie(jsonName, start = {
            start.invoke()
            ShortVoiceUtil.playAsset("course_full_level2.mp3")
            playProgressSlideOut({
            })
        }, end = {

        })
    }

    /*
    * 宠物翻转进入
    * */
    fun playPetRotateIn(
        duration: Long,
        start: () -> Unit,
        end: () -> Unit
    ) {
        binding?.ivPet?.let {
            it.setVisible()
        }
        // Mirrors playPetFlip: rotationY goes 90 → 0 while alpha and scaleX grow from 0, and
        // scaleY is left as it is.
        ObjectAnimator.ofPropertyValuesHolder(
            binding?.ivPet,
            PropertyValuesHolder.ofFloat("alpha", 0f, 0.3f, 0.6f, 1f),
            PropertyValuesHolder.ofFloat("scaleX", 0f, 0.3f, 0.6f, 1f),
            PropertyValuesHolder.ofFloat("rotationY", 90f, 0f),
        ).apply {
            this.duration = duration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    start.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    end.invoke()
                }
            })
            this.start()
        }
    }

    /*
    * 宠物缩放淡入
    * */
    fun playPetScaleIn(
        duration: Long,
        start: () -> Unit,
        end: () -> Unit
    ) {
        binding?.ivPet?.let {
            it.setVisible()
        }
        // Used for the first reveal of a pet; callers start their next step from the start
        // callback, so that step runs in parallel with the growth.
        ObjectAnimator.ofPropertyValuesHolder(
            binding?.ivPet,
            PropertyValuesHolder.ofFloat("alpha", 0f, 0.3f, 0.6f, 1f),
            PropertyValuesHolder.ofFloat("scaleX", 0f, 0.3f, 0.6f, 1f),
            PropertyValuesHolder.ofFloat("scaleY", 0f, 0.3f, 0.6f, 1f),
        ).apply {
            this.duration = duration
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    start.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    end.invoke()
                }
            })
            this.start()
        }
    }


    /*
    * 上移lottie区域  展示knowBtn
    * */
    fun hideLottieRise() {
        if (activity == null) return
        // Lifts rlLottie 50 dp up over 100 ms and, as it starts, shows btnKnow and fades it in;
        // when detached it returns early, so no button appears.
        ObjectAnimator.ofPropertyValuesHolder(
            binding?.rlLottie,
            PropertyValuesHolder.ofFloat(
                "translationY",
                0f,
                -requireActivity().dp2px(50f).toFloat()
            ),
        ).apply {
            duration = 100
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    binding?.btnKnow?.let {
                        it.setVisible()
                    }
                    ObjectAnimator.ofPropertyValuesHolder(
                        binding?.btnKnow,  // 直接传递视图对象
                        PropertyValuesHolder.ofFloat("alpha", 0f, 0.2f, 0.6f, 1f)
                    ).apply {
                        duration = 100
                        start()
                    }
                }
            })
            start()
        }
    }

    /*---------------------播放宠物文件资源的一系列动画---------------------*/

    /*---------------------播放宠物文件资源的重要逻辑与数据---------------------*/

    /*
    * 进度+进度板 向下隐藏
    * */
    fun playProgressSlideOut(
        action: () -> Unit
    ) {
        // Fades, enlarges and nudges the progress panel 3 dp down over 100 ms, then runs action;
        // when the fragment is detached it returns at once and action never runs.
        if (activity == null) return
        ObjectAnimator.ofPropertyValuesHolder(
            binding?.llProgress,
            PropertyValuesHolder.ofFloat("alpha", 1f, 0.6f, 0.2f, 0f),
            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f),
            PropertyValuesHolder.ofFloat("translationY", 0f, requireActivity().dp2px(3f).toFloat()),
        ).apply {
            duration = 100
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    action.invoke()
                }
            })
            start()
        }

    }

    /*
    * 渲染升级进度UI
    * */
    fun refreshProgressViews() {
        // Draws needStar into the formatted label and sets the bar's max before its progress, so
        // the progress is read against the level's own maximum.
        binding?.tvNeedStar?.text = getString(R.string.course_need_star, needStar)
        binding?.progress?.max = maxStar
        binding?.progress?.progress = progressValue
    }

    /**
     * 包含升级两次的情况DONE  一次情况DONE
     */
    fun computeProgressState(it: UpgradePet) {
        // Seeds the star fields for a pet's first level. With one level entry, stars only fill the
        // bar: need is cost minus total and nothing overflows. With two entries, stars beyond the
        // first level's cost become overflowStar. Any other size changes no field except
        // surplusStar, which always becomes remainStar (0 unless the size is 2).
        var remainStar = 0
        when (it.upgradeLevels.size) {
            1 -> {

                /*
                * 赋值
                * */
                maxStar = it.upgradeLevels[0].nextLevelStar
                // E.g. nextLevelStar 10, surplusStar 4, totalStar 7: max 10, bar starts at 4, need
                // 3, count 7 → 0, and surplusStar becomes 0.
                progressValue = surplusStar
                needStar = maxStar - totalStar
                currentStar = totalStar
                overflowStar = 0


            }

            2 -> {

                /*
                * 赋值
                * */
                maxStar = it.upgradeLevels[0].nextLevelStar
                progressValue = surplusStar
                // E.g. nextLevelStar 10, surplusStar 4, totalStar 15: bar starts at 4, remainStar
                // 6 so need 6, count 15 → 5 leaving overflowStar 5; a surplus above the cost, such
                // as 12, gives remainStar -2 and need falls back to 10.
                remainStar = maxStar - surplusStar
                needStar = if (remainStar < 0) maxStar else remainStar
                currentStar = totalStar
                overflowStar = currentStar - maxStar

            }
        }
        // The carried-over surplus is replaced with what the first level still lacked, which
        // applyNextLevelStar then reads for the next level.
        surplusStar = remainStar

    }

    fun setPetUpgradeVisible(itemAction: Boolean) {
        // true shows the animated upgrade panel and hides the no-file panel; false does the
        // reverse for the text summary.
        if (itemAction) {
            binding?.rlPetUpgrade?.let {
                it.setVisible()
            }
            binding?.rlNoPeltaTia?.let {
                it.setInvisible()
            }
        } else {
            binding?.rlPetUpgrade?.let {
                it.setInvisible()
            }
            binding?.rlNoPeltaTia?.let {
                it.setVisible()
            }

        }
    }

    fun saveNoPeltaTiaStage() {
        // Skipped when the routed provider has a different type; stageId is passed even when null.
        peltaTiaProvider?.saveNoPeltaTiaStageId(stageId)
    }

    /*
    * 展示升级文本
    * */
    fun updateUpgradeTexts(currentPet: UpgradePet) {
        // Builds the summary for pets from upgradeIndex on, without animation. An UPGRADE second
        // level adds one line; a FULL_LEVEL one adds a full-level line, advances upgradeIndex,
        // records the next pet's name and recurses into it; a pet with at most one level entry
        // sets upgradeDone and adds a not-upgraded line. Every call, each recursive one included,
        // rewrites the views from the shared builders, so the outermost call's update is the last.
        val currentPetName = currentPet.petName
        if (currentPet.upgradeLevels.size > 1) {
            val upgradeLevel = currentPet.upgradeLevels[1]
            dispatchByUpgradeStatus(upgradeLevel.upgradeStatus, no = {
            }, yes = {
                upgradeTextBuilder.append("$currentPetName-升级到 Lv${upgradeLevel.type}啦！\n")
            }, full = {
                upgradeTextBuilder.append("$currentPetName-升级到 Lv${upgradeLevel.type}满级啦！\n")
                upgradeIndex += 1
                val upgradePets = petBean?.upgradePets
                if (upgradePets != null && upgradeIndex < upgradePets.size) {
                    val nextPet = upgradePets[upgradeIndex]
                    newPetTextBuilder.append("${nextPet.petName}、")
                    // E.g. pet A full at Lv3 and then pet B upgraded to Lv2 ends with both lines
                    // in upgradeTextBuilder, B's name in newPetTextBuilder and upgradeIndex 1.
                    updateUpgradeTexts(nextPet)
                }
            })
        } else {
            upgradeDone = true
            upgradeTextBuilder.append("$currentPetName-未升级")
        }
        // The encouragement title appears only when upgradeDone is set while upgradeIndex is still
        // 0, i.e. the first pet had at most one level entry; every other outcome gets the
        // congratulation title.
        if (upgradeDone && upgradeIndex == 0) {
            binding?.tvPetTitle?.text = "再接再厉！"
        } else {
            binding?.tvPetTitle?.text = "小朋友-祝贺你！"
        }
        // The text view is hidden when no line was added, for example when the second level's
        // status is NO_UPGRADE.
        if (!upgradeTextBuilder.toString().isNullOrEmpty()) {
            binding?.tvUpgradeText?.let {
                it.setVisible()
            }
            binding?.tvUpgradeText?.text = upgradeTextBuilder.toString()
        } else {
            binding?.tvUpgradeText?.let {
                it.setInvisible()
            }
        }
        if (!newPetTextBuilder.toString().isNullOrEmpty()) {
            binding?.rlFullText?.let {
                it.setVisible()
            }
            val openText = getString(R.string.course_open_new_pet_text, newPetTextBuilder.toString())
            // The formatted text loses its final character and is followed by upgradeIndex and a
            // count word; on this path upgradeIndex starts at 0, so it equals the number of pets
            // that reached full level.
            val text = openText.substring(0, openText.length - 1)
            binding?.tvFullLevelText?.text = "$text${upgradeIndex}只宠物"
        } else {
            binding?.rlFullText?.let {
                it.setInvisible()
            }
        }
    }

    /*---------------------播放宠物文件资源的重要逻辑---------------------*/

    /*---------------------播放宠物教学的一系列动画---------------------*/
    /*
    * 宠物升级了 展示下一级
    * */
    fun showNextLevelOnly(nextUpgradeLevel: UpgradeLevel) {
        // Turns the upgraded pet back into view, then after 1200 ms shows progress for that level
        // and settles stars, ending with the title hidden.
        playPetRotateIn(250, start = {
        }, end = {
            binding?.ivPet?.postDelayed({
                playStarHide(nextUpgradeLevel)
            }, 1200)
        })
    }


    /*
    * 改变进度和状态
    * */
    fun applyNextLevelStar(nextUpgradeLevel: UpgradeLevel) {
        // Prepares the bar for a level that was just upgraded, using the surplusStar left by
        // computeProgressState. A surplus from 1 up to one below the cost starts the bar at cost
        // minus surplus and keeps the surplus; a larger surplus is reduced by the cost and fills
        // the bar; zero, a negative value or exactly the cost clears both to 0.
        maxStar = nextUpgradeLevel.nextLevelStar
        // E.g. cost 20: surplus 6 gives bar 14 with the surplus kept; surplus 25 gives surplus 5
        // and bar 20; surplus 20 gives 0 and 0.
        if (surplusStar in 1..<maxStar) {
            progressValue = maxStar - surplusStar
        } else if (surplusStar > maxStar) {
            surplusStar -= maxStar
            progressValue = maxStar
        } else {
            surplusStar = 0
            progressValue = 0
        }
        // Need and the count start use the current totalStar, and nothing is counted past the
        // level since overflowStar is 0.
        needStar = maxStar - totalStar
        currentStar = totalStar
        overflowStar = 0
    }

    /*
    * 升二级也未满
    * */
    fun setLevelProgressUnfilled(nextUpgradeLevel: UpgradeLevel) {
        // Sets an empty bar for a level and applies the remaining totalStar. E.g. cost 10 with 15
        // stars: need 10, count 15 → 5 with overflow 5; with 4 stars: need 6, overflow 0; with
        // exactly 10: need 0, overflow 0.
        maxStar = nextUpgradeLevel.nextLevelStar
        progressValue = 0
        needStar = if (totalStar - maxStar > 0) maxStar else maxStar - totalStar
        currentStar = totalStar
        overflowStar = if (totalStar - maxStar > 0) totalStar - maxStar else 0

    }

    /*---------------------播放宠物教学的一系列动画---------------------*/

    /*---------------------播放宠物资源文件的一系列动画---------------------*/
    // ==================next lv2 or not ==================

    fun dispatchByUpgradeStatus(
        upgradeStatus: Int,
        no: () -> Unit,
        yes: () -> Unit,
        full: () -> Unit
    ) {
        // Runs exactly one of the three callbacks when upgradeStatus matches a PetUpgradeType
        // value; any other status runs none.
        when {
            upgradeStatus == PetUpgradeType.NO_UPGRADE_TYPE.type -> {
                no()
            }

            upgradeStatus == PetUpgradeType.UPGRADE_TYPE.type -> {
                yes()
            }

            upgradeStatus == PetUpgradeType.FULL_LEVEL_TYPE.type -> {

                full()
            }
        }
    }

    fun playStarHide(nextUpgradeLevel: UpgradeLevel) {
        // Used after a confirmed upgrade: fades progress in with the prepared fields, settles
        // stars, then hides the title and shows the Know button.
        playProgressFadeIn(300, start = {
            refreshProgressViews()
        }, end = {
            playCloseAnimation(nextUpgradeLevel) {
                hideTitle()
            }
        })
    }

    fun playLevelDone() {
        // Used when the pet is now full: after it turns back into view, waits 1200 ms and moves on
        // to the next pet or the full-level exit.
        playPetRotateIn(250, start = {
        }, end = {
            binding?.rlLottie?.postDelayed({
                //准备下一只宠物
                advanceToNextPet()
            }, 1200)
        })
    }

    fun playUpgradeJsonOnce(jsonName: String, start: () -> Unit) {
        // Same steps as playUpgradeJson but with the upgrade sound; only the caller's start
        // continues the chain.
        playUpgradeLottie(jsonName, start = {
            start.invoke()
            ShortVoiceUtil.playAsset("course_upgrade2.mp3")
            playProgressSlideOut({
            })
        }, end = {

        })
    }

    /*---------------------播放宠物资源文件的一系列动画---------------------*/


    /*---------------------播放通用的动画---------------------*/

    fun playUpgradeLottie(jsonName: String, start: () -> Unit, end: () -> Unit) {
        // Plays a named asset Lottie on lottieUpgrade. Listeners are removed before the cancel, so
        // callbacks of an earlier caller do not fire for this playback; repeatCount is not set
        // here, so how long it plays depends on the view's existing setting.
        binding?.lottieUpgrade?.let { lottieView ->
            lottieView.setVisible()
            lottieView.removeAllAnimatorListeners()
            lottieView.cancelAnimation()
            lottieView.setAnimation(jsonName)
            lottieView.repeatMode = LottieDrawable.RESTART
            lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    start.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    end.invoke()
                }
            })
            lottieView.playAnimation()
        }
    }

    fun playLottieWithCallbacks(
        jsonName: String,
        start: () -> Unit,
        end: () -> Unit
    ) {
        // Same setup on the lottie view, which is made visible by playPetFadeOut rather than here;
        // old listeners are dropped so only this caller's start and end run.
        binding?.lottie?.let { lottieView ->
            lottieView.removeAllAnimatorListeners()
            lottieView.cancelAnimation()
            lottieView.setAnimation(jsonName)
            lottieView.repeatMode = LottieDrawable.RESTART
            lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    start.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    end.invoke()
                }
            })
            lottieView.playAnimation()
        }
    }


    fun animateStarCount(
        duration: Long, currentStar: Int, totalStar: Int,
        findAction: (Int) -> Unit,
        end: () -> Unit
    ) {
        // Configures tvStarCount to animate from currentStar to totalStar with a plus prefix;
        // these parameters shadow the fields of the same names. findAction receives each frame's
        // value, truncated from BigDecimal to Int, and end runs when the view's animator ends.
        binding?.tvStarCount?.let {
            it.setEnableAnim(true)
            it.setPrefixString("+")
            it.setDuration(duration)
            it.setNumberString(currentStar.toString(), totalStar.toString())
            it.animator.addUpdateListener {
                val findStar = (it.animatedValue as BigDecimal).toInt()
                findAction.invoke(findStar)
            }
            it.animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    end.invoke()
                }
            })
        }
    }

    /*
    * 加载宠物本地lottie资源并循环播放
    * */
    fun loadPetLottie(remoteUrl: String?) {
        // The value is joined to petFolder as a relative path. The current animation is cancelled
        // and, only for an existing file ending in .json, replaced from a stream keyed by the file
        // name; otherwise the previous composition plays again, looped without end.
        binding?.ivPet?.let {
            it.setVisible()
        }
        binding?.ivPet?.let {
            it.cancelAnimation()
            it.setVisible()
            if (remoteUrl != null) {
                val file = File(petFolder, remoteUrl)
                if (file.exists() && file.name.endsWith(".json")) {
                    it.setAnimation(FileInputStream(file), file.name)
                }
            }
            it.repeatMode = LottieDrawable.RESTART
            it.repeatCount = LottieDrawable.INFINITE
            it.playAnimation()
        }
    }


    /*---------------------播放通用的动画---------------------*/

    override fun initData() {
        upgradeIndex = 0
        // Arguments supply the pet data under pet_upgrade_data and the stage under
        // pet_belong_to_stageid; missing arguments leave petBean null and skip everything below.
        petBean = arguments?.getParcelable("pet_upgrade_data")
        stageId = arguments?.getString("pet_belong_to_stageid")

        // petFolder must be set before hasPeltaTiaFile or loadPetLottie runs, because reading the
        // lateinit earlier throws.
        petFolder = DiskManagerBase.getInstance().getType(277).getFolder()

        DiskManagerBase.getInstance().getType(277).getFolder()

        petBean?.let {
            surplusStar = it.surplusStar
            increasedStar = it.increased
            // E.g. 11 gained plus 4 carried over gives totalStar 15, the target of the first star
            // count.
            totalStar = increasedStar + surplusStar
            setPetUpgradeVisible(true)
            allFullLevel = (isAllFullLevel())

            // All pets full with nothing to count skips the entrance and star count and goes
            // straight to the container fade and the full-level loop.
            if (allFullLevel && totalStar == 0) {
                //代表没有升级引导素材 全部收集完毕了
                binding?.rlUpgradeContainer?.let {
                    it.setInvisible()
                }
                playFullLevelExit()
            } else {
                binding?.rlUpgradeContainer?.let {
                    it.setVisible()
                }
                playPetUpgradeEntrance()
            }

        }
    }

    fun playAllFullLevelAnimation() {
        // The loop repeats without end; the sound is tied to the start callback, which fires when
        // playback starts rather than on each repeat.
        binding?.lottieAllFullLevel?.let { lottieView ->
            lottieView.cancelAnimation()
            lottieView.setVisible()
            lottieView.setAnimation("course_full_level_after.json")
            lottieView.repeatMode = LottieDrawable.RESTART
            lottieView.repeatCount = LottieDrawable.INFINITE
            lottieView.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    ShortVoiceUtil.playAsset("course_full_level_after.mp3")

                }
            })
            lottieView.playAnimation()
        }
    }

    override fun initViews() {
        // Know, close, the text button and the whole container each close the host activity
        // through throttled taps.
        binding?.btnKnow?.apply {
            setThrottledClickListener(true) {
                activity?.finish()
            }
        }

        binding?.ivClose?.apply {
            setThrottledClickListener(true) {
                activity?.finish()
            }
        }
        binding?.tvBtn?.apply {
            setThrottledClickListener(true) {
                activity?.finish()
            }
        }
        binding?.allViewContainer?.apply {
            setThrottledClickListener(true) {
                activity?.finish()
            }
        }
    }

}
