/*
 * Default behaviour for the bottom panel of a course screen, made of an optional Lottie IP view, a
 * voice icon, an avatar view and a record button. Most methods forward calls to these views, and
 * they turn state objects (RecordPhase, EvaluationViewState/FinishState, AvatarPlayState,
 * ScoreDisplayState) into calls on the record button and avatar view. showFollowResult sets up the
 * record button, avatar image, voice icon URLs and IP animation. showEvaluation and showScore then
 * push scores into the avatar view.
 */
package com.ks.belvabex.course.ui.view.belbevan

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.annotation.UiThread
import androidx.core.widget.NestedScrollView
import app.audio.HundredRounder
import app.di.UserInfoHolderWrap
import animation.loadAssetAnimation
import animation.loadFileAnimation
import animation.loadPathAnimation
import app.model.ScoreResult
import app.util.Logger
import app.util.isGone
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import app.util.setVisibleIf
import app.util5.ShortVoiceUtil
import com.airbnb.lottie.LottieAnimationView
import com.ks.belvabex.course.model.bean.ScoreShowInfo
import com.ks.belvabex.course.ui.view.CourseStemView
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanLrcParserVM.LrcUiModel
import java.io.File
import fileutil.FileUtils

/**
 * Every member but the views has a default body, so an implementer supplies only the views.
 * Several defaults do nothing.
 */
interface CourseBelbeVanBottomView {
    /**
     * Its measuredHeight is the start offset for aniView and setIpPlayback, so the panel must be
     * measured first; at height 0 those calls do not move anything.
     */
    val view: View
    /**
     * Every use goes through a safe call, so when there is no IP view the IP-related calls do
     * nothing.
     */
    val ipView: LottieAnimationView?
    val scrollView: NestedScrollView?
    val voiceIcon: CourseStemView
    val avatarView: CourseBelbeVanAvatarView
    val recordButton: CourseBelbeVanRecordButton

    @UiThread
    fun showTip(type: Int, lrcContent: String) {
    }

    fun resetAvatar() {
        avatarView.resetPlayState()
    }

    fun setVoiceIconClickListener(listener: View.OnClickListener) {
        voiceIcon.setOnClickListener(listener)
    }

    fun pauseIpAnimation() {
        ipView?.cancelAnimation()
    }

    fun startRecord() {
        recordButton.showRecording()
    }

    fun resetRecord() {
        recordButton.resetButton()
    }

    fun stopRecord() {
        recordButton.resetRecordingButton()
    }

    fun showEvaluationTip(content: String) {
        showTip(0, content)
    }

    fun playEnterAnimation() {
        ipView?.playAnimation()
    }

    fun resetVoiceIcon() {
        stopVoiceIcon()
    }

    /**
     * Stops any short-voice playback and hides the record button's finger hint.
     */
    fun resetEvaluation() {
        ShortVoiceUtil.stopPlaying()
        recordButton.hideFinger()
    }

    fun hideScoreView() {
        val hideScoreView = avatarView?.avatarViewScoreView
        hideScoreView?.setInvisible()
    }

    fun clearScoreView() {
        val hideScoreView = avatarView?.avatarViewScoreView
        hideScoreView?.setInvisible()
    }

    @UiThread
    fun showLoading() {
    }

    fun setRecordProgress(progress: Int, tip: Boolean) {
    }

    /**
     * The IP animation loads with the same file-or-asset fallback as setIpViewLottieAnimation, and
     * the record button's max count goes through HundredRounder.
     */
    fun showRecordCount(ipJsonUrl: String, result: Int, isSaveResultFile: Boolean) {
        setIpViewLottieAnimation(ipJsonUrl)
        recordButton.setMaxCount(HundredRounder.roundToHundred(result))
    }

    /**
     * With a result, the play button is hidden and a score is shown. Without one, the avatar is
     * reset. Then the score display is set to Hidden, the max count is updated and the recording
     * button is reset.
     */
    fun showEvaluation(
        ipJsonUrl: String,
        result: Int,
        evaluateResult: ScoreResult?,
        showEvaluate: Boolean,
        action: Int
    ) {
        setTheaterModelShow(showEvaluate)
        if (null != evaluateResult) {
            avatarView.hidePlayButton()
            if (evaluateResult.followScoreStandard == null) {
                // This early return also skips the Hidden score state, the max-count update and
                // the recording-button reset below.
                return
            }
            // Only action 2 sets the last showScore flag; any other action value passes false.
            val isKaoshu = action == 2
            avatarView.showScore(
                evaluateResult.score,
                evaluateResult.onesPlace,
                evaluateResult.tensPlace,
                evaluateResult.hundredsPlace,
                evaluateResult.followScoreStandard,
                evaluateResult.displayLowScore,
                isKaoshu
            )
        } else {
            resetAvatar()
        }
        // With the defaults, showLoading does nothing and hideLoading resets the recording button,
        // so the button ends up reset.
        showLoading()
        setScoreDisplayState(ScoreDisplayState.Hidden)
        recordButton.setMaxCount(HundredRounder.roundToHundred(result))
        hideLoading()
    }

    @UiThread
    fun showLrcUi(lrcUiModel: LrcUiModel) {
    }

    fun hideLoading() {
        recordButton.resetRecordingButton()
    }

    fun setIpViewLottieAnimation(ipJsonUrlPath: String) {
        // Fall back to the bundled animation when the downloaded file is missing
        if (ipJsonUrlPath.isEmpty() || !FileUtils.isFileExists(ipJsonUrlPath)) {
            ipView?.loadAssetAnimation("course_kaishu_mic.json")
        } else {
            ipView?.loadPathAnimation(ipJsonUrlPath)
        }
    }

    /**
     * Updates are dropped while the button is gone, so a hidden button keeps its earlier state.
     */
    fun updateRecordState(newState: RecordPhase) {
        if (recordButton.isGone) {
            return
        }
        recordButton.applyButtonState(newState)
    }

    fun setRecordMaxCount(maxCount: Int) {
    }

    fun playIpJson(ipJsonUrlPath: String) {
        ipView?.playAnimation()
    }

    fun setAvatarViewClickListener(onClick: () -> Unit) {
        avatarView.setOnClickEvent(onClick)
    }

    fun setScrollBack(scrollAction: () -> Unit) {
    }

    /**
     * The avatar shrinks to half size and then bounces back through 1.15. AnimatorSet's duration
     * applies to each child, so with the 300 ms set here the whole run takes about 600 ms.
     */
    fun whenScrollDone(complete: () -> Unit) {
        avatarView?.let { avatarView ->
            val shrink = ObjectAnimator.ofPropertyValuesHolder(
                avatarView,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0.5f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0.5f)
            )
            val bounce = ObjectAnimator.ofPropertyValuesHolder(
                avatarView,
                PropertyValuesHolder.ofFloat("scaleX", 0.5f, 1f, 1.15f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 0.5f, 1f, 1.15f, 1f)
            )
            AnimatorSet().apply {
                duration = 300
                // Makes bounce start only after shrink ends, instead of both running at once.
                play(bounce).after(shrink)
                interpolator = AccelerateDecelerateInterpolator()
                // onAnimationEnd also fires when the set is cancelled, so complete runs whether or
                // not the animation finishes.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        complete.invoke()
                    }
                })
                start()
            }
        }
    }

    fun setTheaterModelShow(show: Boolean) {
    }

    /**
     * The same FinishState goes to both views, which keeps the button and avatar in step.
     */
    fun renderState(evaluationState: FinishState) {
        recordButton.applyEvaluationState(evaluationState)
        avatarView.setEvaluateState(evaluationState)
    }

    /**
     * Started maps to Idle and Evaluating maps to Loading; a Result carries its own FinishState.
     */
    fun updateEvaluationState(state: EvaluationViewState) {
        renderState(
            when (state) {
                EvaluationViewState.Started -> FinishState.Idle
                EvaluationViewState.Evaluating -> FinishState.Loading
                is EvaluationViewState.Result -> state.result
            }
        )
    }

    fun calculateAlpha(fade: Boolean, position: Int): Float {
        return 0f
    }

    /**
     * showScoreView fills the same final showScore slot that showEvaluation fills with its
     * action-2 flag.
     */
    fun showScore(scoreShowInfo: ScoreShowInfo, showScoreView: Boolean) {
        avatarView.showScore(
            scoreShowInfo.score,
            scoreShowInfo.onePlace,
            scoreShowInfo.tenPlace,
            scoreShowInfo.hundredsPlace,
            scoreShowInfo.followScoreStandard,
            scoreShowInfo.displayLowScore,
            showScoreView
        )
    }

    /**
     * translationY is set before the animator starts so the view stays pushed down during the
     * delay. For example, with measuredHeight 400 it rises from 400 px to 0 over 500 ms,
     * overshooting slightly with tension 0.8.
     */
    fun aniView(view: View, delay: Long = 0) {
        view.translationY = this.view.measuredHeight.toFloat()
        ValueAnimator.ofFloat(
            this.view.measuredHeight.toFloat(),
            0f
        ).apply {
            interpolator = OvershootInterpolator(.8f)
            duration = 500
            addUpdateListener {
                view.translationY = it.animatedValue as Float
            }
            startDelay = delay
        }.start()
    }

    fun adjustOffset(offsetTop: Float, offsetTop1: Float) {
    }

    /**
     * While loading, the avatar is locked and the voice icon is dimmed to half opacity.
     */
    fun setLoading(loading: Boolean) {
        avatarView.setLockState(loading)
        voiceIcon.alpha = if (loading) 0.5f else 1f
    }

    fun hideAvatarScore() {
        avatarView.hidePlayAndScore()
    }

    fun setScoreDisplayState(state: ScoreDisplayState) {
        recordButton.setRecordState(state)
    }

    /**
     * The record button and avatar are always shown or hidden together.
     */
    fun setRecordVisible(visible: Boolean) {
        recordButton.setVisibleIf(visible)
        avatarView.setVisibleIf(visible)
    }

    fun setAvatarVisible(visible: Boolean) {
    }

    /**
     * Rounds maxCount for the record button and shows tipText only when it is non-null. It then
     * sets the user's head image, gives the voice icon its playing and default URLs, and loads the
     * IP animation.
     */
    fun showFollowResult(
        ipJsonUrl: String,
        recordButtonDefaultJsonUrl: String,
        recordButtonRecordingJsonUrl: String,
        progressMainColor: String,
        onTouchDown: () -> Unit,
        onUp: () -> Unit,
        maxCount: Int,
        tipText: String?,
        voiceIconJsonUrl: String,
        voiceDefaultUrl: String
    ) {
        // Same HundredRounder rounding as the other max-count paths, so every count reaching the
        // button is rounded the same way.
        val roundedCount = HundredRounder.roundToHundred(maxCount)
        recordButton.configure(
            recordButtonDefaultJsonUrl,
            recordButtonRecordingJsonUrl,
            progressMainColor,
            onTouchDown,
            onUp,
            roundedCount
        )
        tipText?.let {
            showTip(0, it)
        }
        //设置头像
        avatarView.setAvatarImgUrl(UserInfoHolderWrap.getUserHeadImg())
        val voiceIcon = voiceIcon
        voiceIcon.playingLottieUrl = voiceIconJsonUrl
        voiceIcon.defaultImageUrl = voiceDefaultUrl
        setIpViewLottieAnimation(ipJsonUrl)
    }

    /**
     * true shows the voice icon with the record button and avatar. false switches to IP mode: the
     * IP view is shown below the panel, the voice icon is removed, and the record button and
     * avatar are hidden.
     */
    fun setIpPlayback(string: Boolean, ipJsonUrl: String) {
        if (string) {
            voiceIcon?.setVisible()
            this.setRecordVisible(string)
        } else {
            //设置界面为IP模式形状
            ipView?.translationY = view.measuredHeight.toFloat()
            ipView?.setVisible()
            voiceIcon?.setGone()
            // Gets the bundled asset name and the downloaded file; both callbacks are empty, so a
            // load failure goes unreported.
            ipView?.loadFileAnimation(
                "course_kaishu_mic.json",
                File(ipJsonUrl),
                onSuccess = {},
                onFail = {}
            )
            this.setRecordVisible(string)
        }
    }

    /**
     * Only Silent starts the voice icon animation; Playing and every other state stop it.
     */
    fun renderAvatarState(newState: AvatarPlayState) {
        when (newState) {
            AvatarPlayState.Silent -> {
                startVoiceIcon()
            }

            AvatarPlayState.Playing -> {
                stopVoiceIcon()
            }

            else -> {
                stopVoiceIcon()
            }
        }
    }

    /**
     * The value is passed straight to the record button's updateProgress.
     */
    fun setSegmentIndex(allContent: Int) {
        recordButton.updateProgress(allContent)
    }

    /**
     * Logs the state and then hands it unchanged to the avatar view.
     */
    fun applyAvatarState(newState: AvatarPlayState) {
        Logger.e("updateAvatarPlayState--------state=$newState", "88888888888888888888888")
        avatarView.updatePlayAnimation(newState)
    }

    private fun startVoiceIcon() {
        voiceIcon.updateVoiceIcon()
    }

    private fun stopVoiceIcon() {
        voiceIcon.refreshVoiceView()
    }
}
