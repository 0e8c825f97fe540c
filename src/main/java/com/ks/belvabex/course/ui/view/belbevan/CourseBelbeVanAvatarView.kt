/*
 * Shows a user's avatar with a play button and a score badge, and lets callers drive both. Clicks
 * reach callers through setOnClickEvent or runClickAction. updatePlayAnimation switches the play
 * button between a Lottie animation and a static icon. showScore hides the play button and draws
 * the score from digit images, or draws an icon. It sets a background picked by the level that
 * FollowScoreStandard.calculateLevel returns for the score. setLockState and setRecordState share
 * lockAvatar and unlockAvatar, which change the avatar frame's enabled flag and its background
 * alpha.
 */
package com.ks.belvabex.course.ui.view.belbevan

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import media.LottieUtils
import util.gone
import app.util.setInvisible
import app.util.setOnClickDebounced
import util.visible
import com.ks.belvabex.base.ktx.getColorKt
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseLayoutCourseBelbeVanAvatarBinding
import com.ks.belvabex.course.model.bean.FollowScoreStandard
import com.ks.belvabex.course.model.bean.Level
import com.ks.belvabex.course.model.bean.calculateLevel

class CourseBelbeVanAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's children become children of this view;
     * every method reaches them through this binding.
     */
    private val binding: CourseLayoutCourseBelbeVanAvatarBinding =
        CourseLayoutCourseBelbeVanAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Set to true by runClickAction and by the debounced click listener; only resetPlayState sets
     * it back to false.
     */
    private var clicked = false

    /**
     * Assigned the score container in init so outside code can reach llScoreView; reassigning it
     * does not change what showScore updates.
     */
    var avatarViewScoreView: View? = null

    /**
     * Lookups outside 0..9 return null, and showScore then leaves that place showing its previous
     * image.
     */
    private val digitDrawables = mapOf(
        0 to R.drawable.course_icon_zero,
        1 to R.drawable.course_icon_one,
        2 to R.drawable.course_icon_two,
        3 to R.drawable.course_icon_three,
        4 to R.drawable.course_icon_four,
        5 to R.drawable.course_icon_five,
        6 to R.drawable.course_icon_six,
        7 to R.drawable.course_icon_seven,
        8 to R.drawable.course_icon_eight,
        9 to R.drawable.course_icon_nine
    )

    init {
        with(binding.ivCourseBelbeVanAvatarPlay) {
            // Lottie loads the images referenced by the animation JSON from this assets folder.
            imageAssetsFolder = "images"
        }
        avatarViewScoreView = binding.llScoreView
    }

    fun resetPlayState() {
        // The animation is cancelled first so it does not keep drawing over the static play icon.
        binding.ivCourseBelbeVanAvatarPlay.cancelAnimation()
        binding.ivCourseBelbeVanAvatarPlay.setImageResource(R.drawable.course_icon_follow_read_avatar_play)
        clicked = false
    }

    fun hidePlayAndScore() {
        binding.ivCourseBelbeVanAvatarPlay.cancelAnimation()
        binding.ivCourseBelbeVanAvatarPlay.setImageResource(R.drawable.course_icon_follow_read_avatar_play)
        binding.flCourseBelbeVanAvatarPlay.setInvisible()
        binding.llScoreView.setInvisible()
    }


    private fun lockAvatar() {
        binding.flCourseBelbeVanAvatar.isEnabled = false
        // Alpha 127 of 255 gives a half-transparent white background, and the disabled frame does
        // not deliver clicks.
        binding.flCourseBelbeVanAvatar.setBackgroundColor(
            ColorUtils.setAlphaComponent(
                context.getColorKt(
                    com.ks.belvabex.base.R.color.white
                ), 127
            )
        )
    }

    /**
     * 点击头像时的动作
     */
    fun runClickAction(onClick: () -> Unit) {
        clicked = true
        onClick.invoke()
    }

    /**
     * 显示跟读的分数
     */
    fun showScore(
        score: Int,
        onePlace: Int,
        tenPlace: Int,
        hundredsPlace: Int,
        followScoreStandard: FollowScoreStandard,
        displayLowScore: Boolean,
        showScoreView: Boolean
    ) {
        // The play button is hidden even when no score is shown.
        hidePlayButton()
        // A score of -1 or a hidden score view ends here; the badge becomes INVISIBLE rather than
        // gone.
        if (score == -1 || !showScoreView) {
            binding.llScoreView.visibility = View.INVISIBLE
            return
        }

        // The digits come from the caller rather than from score; for a score of 57 the caller
        // passes onePlace 7 and tenPlace 5.
        val hundredDrawableRes = digitDrawables[hundredsPlace]
        val tenDrawableRes = digitDrawables[tenPlace]
        val singleDrawableRes = digitDrawables[onePlace]

        hundredDrawableRes?.let {
            binding.ivCourseBelbeVanHundredsPlace.visible()
            binding.ivCourseBelbeVanHundredsPlace.setImageResource(it)
        }
        tenDrawableRes?.let {
            binding.ivCourseBelbeVanTensPlace.setImageResource(it)
        }
        singleDrawableRes?.let {
            binding.ivCourseBelbeVanOnesPlace.setImageResource(it)
        }

        // 默认看不到热爱的图标且百位可能是显示的,后面需要根据分数进行调整
        binding.ivCourseBelbeVanIcon.gone()

        // A score of 100 always shows "100", whatever digits were passed.
        if (score == 100) {
            binding.ivCourseBelbeVanOnesPlace.visible()
            binding.ivCourseBelbeVanTensPlace.visible()
            binding.ivCourseBelbeVanHundredsPlace.visible()

            binding.ivCourseBelbeVanOnesPlace.setImageResource(R.drawable.course_icon_zero)
            binding.ivCourseBelbeVanTensPlace.setImageResource(R.drawable.course_icon_zero)
            binding.ivCourseBelbeVanHundredsPlace.setImageResource(R.drawable.course_icon_one)
        } else if (score in 0..9) {
            //个位
            binding.ivCourseBelbeVanOnesPlace.visible()
            // For a score of 0..9 only the ones digit stays, so 7 shows one image.
            binding.ivCourseBelbeVanTensPlace.gone()
            binding.ivCourseBelbeVanHundredsPlace.gone()
        } else {
            //两位
            binding.ivCourseBelbeVanOnesPlace.visible()
            binding.ivCourseBelbeVanTensPlace.visible()
            // Scores of 10..99 show two digits, and so do any other values not caught above, such
            // as 150 or -5.
            binding.ivCourseBelbeVanHundredsPlace.gone()
        }

        // The level picks the badge background; Level1 and Level2 can also replace the digits with
        // an icon.
        val scoreBackgroundRes: Int = when (val level = followScoreStandard.calculateLevel(score)) {
            is Level.Level1 -> {
                // With displayLowScore false, all three digits are hidden and a heart image is
                // shown in their place.
                if (!displayLowScore) {
                    binding.ivCourseBelbeVanHundredsPlace.gone()
                    binding.ivCourseBelbeVanTensPlace.gone()
                    binding.ivCourseBelbeVanOnesPlace.gone()

                    binding.ivCourseBelbeVanIcon.visible()
                    binding.ivCourseBelbeVanIcon.setImageResource(R.drawable.course_icon_follow_sing_nice_try_heart)
                }
                R.drawable.course_icon_follow_sing_score_big_than_zero_bg
            }

            is Level.Level2 -> {
                if (!displayLowScore) {
                    binding.ivCourseBelbeVanHundredsPlace.gone()
                    binding.ivCourseBelbeVanTensPlace.gone()
                    binding.ivCourseBelbeVanOnesPlace.gone()

                    binding.ivCourseBelbeVanIcon.visible()
                    binding.ivCourseBelbeVanIcon.setImageResource(R.drawable.course_icon_follow_sing_great_hand)
                }
                R.drawable.course_icon_follow_sing_score_big_than_20_bg
            }

            is Level.Level3 -> {
                R.drawable.course_icon_follow_sing_score_big_than_60_bg
            }

            is Level.Level4, Level.LevelFull -> {
                R.drawable.course_icon_follow_sing_score_big_than_80_bg
            }
        }

        // The badge is made visible only after the digits and icon are settled, so the earlier
        // steps are not seen half done.
        binding.llScoreView.visibility = View.VISIBLE
        binding.llScoreView.setBackgroundResource(scoreBackgroundRes)
    }

    fun hidePlayButton() {
        binding.flCourseBelbeVanAvatarPlay.setInvisible()
    }

    /**
     * This restores an opaque white background but leaves isEnabled as it is; setEvaluateState is
     * where the frame is enabled again.
     */
    private fun unlockAvatar() {
        binding.flCourseBelbeVanAvatar.setBackgroundColor(
            context.getColorKt(
                com.ks.belvabex.base.R.color.white
            )
        )
    }

    /**
     * 设置头像的点击状态，锁定/解锁
     * isLock: true 锁定，false 解锁
     */
    fun setLockState(isLock: Boolean) {
        if (isLock) {
            lockAvatar()
        } else {
            unlockAvatar()
        }
    }

    /**
     * 获取头像的view
     */
    val avatar: View?
        get() = binding.sdvCourseBelbeVanAvatar

    /**
     * 设置头像的图片
     */
    fun setAvatarImgUrl(headImgUrl: String?) {
        binding.sdvCourseBelbeVanAvatar.setImageURI(headImgUrl)
    }

    /**
     * 设置评测状态
     * evaluationState: 评测状态，Finished 评测完成，Failed 评测失败
     */
    fun setEvaluateState(evaluationState: FinishState) {
        // Finished and Failed both enable the avatar frame and hide the play button; any other
        // state changes nothing.
        when (evaluationState) {
            is FinishState.Finished -> {
                binding.flCourseBelbeVanAvatar.isEnabled = true
                hidePlayButton()
            }

            is FinishState.Failed -> {
                //跟读头像
                binding.flCourseBelbeVanAvatar.isEnabled = true
                hidePlayButton()
            }

            else -> {}
        }
    }

    /**
     * 设置点击事件
     */
    fun setOnClickEvent(onClick: () -> Unit) {
        // The click goes through a debounced listener, and clicked is set before the callback
        // runs.
        binding.flCourseBelbeVanAvatar.setOnClickDebounced {
            clicked = true
            onClick()
        }
    }

    /**
     * 录音相关
     */
    fun setRecordState(recordState: ScoreDisplayState) {
        // Collapsed locks the avatar and Expanded unlocks it; any other state leaves it unchanged.
        if (recordState == ScoreDisplayState.Collapsed) {
            lockAvatar()
        } else if (recordState == ScoreDisplayState.Expanded) {
            unlockAvatar()
        }
    }

    fun updatePlayAnimation(newState: AvatarPlayState) {
        // Silent starts the playing animation from the assets file; Playing and Completed both go
        // back to the static play icon and clear clicked.
        if (newState == AvatarPlayState.Silent) {
            LottieUtils.playAssetAnimation(binding.ivCourseBelbeVanAvatarPlay, "course_icon_avatar_playing.json")
        } else if (newState == AvatarPlayState.Playing) {
            resetPlayState()
        } else if (newState == AvatarPlayState.Completed) {
            resetPlayState()
        }
    }

}
