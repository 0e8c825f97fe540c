/*
 * A bottom panel for singing along that shows lyric text in one of two layouts, record or story,
 * and scrolls that layout's NestedScrollView down one text line as the highlighted span crosses a
 * line boundary. When showTip or showLrcUi sets new text, a one-shot layout callback records each
 * rendered line's character range, keyed by lyric id, in lineOptions. Later showLrcUi calls look
 * up the line that holds the highlight start and scroll. tvCourseLrc and scrollView read
 * theaterMode on every access, so calls made before setTheaterModelShow go to the story layout.
 * Most other interface members pass straight to the CourseBelbeVanBottomView defaults.
 */
package com.ks.belvabex.course.ui.view.belbevan

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.model.ScoreResult
import app.util.Logger
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import com.airbnb.lottie.LottieAnimationView
import com.ks.belvabex.course.databinding.CourseLayoutCourseBelbeVanBottomWithLrcBinding
import com.ks.belvabex.course.model.bean.ScoreShowInfo
import com.ks.belvabex.course.ui.view.CourseStemView
import com.ks.belvabex.course.ui.view.audioquestion.CourseFollowReadOptionView
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanLrcParserVM

/**
 * 带歌词的跟唱底部视图
 */
class CourseBelbeVanBottomViewWithLrc @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CourseBelbeVanBottomView {

    /**
     * The binding is inflated with attachToParent true, so the layout's views become direct
     * children of this ConstraintLayout.
     */
    private val binding: CourseLayoutCourseBelbeVanBottomWithLrcBinding =
        CourseLayoutCourseBelbeVanBottomWithLrcBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each value maps a rendered line number to a LineVO holding that line's start and end
     * character offsets. It is filled only inside the layout callback in setLrcShowGravity, and an
     * id's entry is overwritten when its text is laid out again but is never removed.
     */
    private val lineOptions: MutableMap<Int, Map<Int, CourseFollowReadOptionView.LineVO>> =
        mutableMapOf<Int, Map<Int, CourseFollowReadOptionView.LineVO>>()//key：歌词索引index，

    // true：显示录音歌词布局；false：显示故事歌词布局
    private var theaterMode: Boolean = false

    /**
     * Once showEvaluation has installed its listener, this runs on every scroll change of the
     * current scrollView.
     */
    var onScrollBack: (() -> Unit)? = null

    /**
     * This getter is evaluated on each access, so switching theaterMode sends all later text reads
     * and writes to the other TextView.
     */
    val tvCourseLrc: TextView
        get() {
            return if (theaterMode) binding.tvCourseBelbeVanLrc else binding.tvCourseBelbeVanLrcStory
        }

    /**
     * Pixel height of one lyric line, taken in the layout callback. It stays 0 until then, so an
     * earlier scrollByLine moves nothing.
     */
    private var lineHeight: Float = 0f

    /**
     * 滚动一行
     */
    private fun scrollByLine() {
        // The Float height is truncated, so 37.5 px scrolls by 37 px.
        scrollView?.smoothScrollBy(0, lineHeight.toInt())
    }

    /**
     * 设置歌词的位置
     */
    private fun setLrcShowGravity(index: Int) {
        // Text layout and line metrics are not ready right after text is set, so this waits for
        // the next global layout pass. The listener then removes itself, so it runs once per text
        // change.
        tvCourseLrc.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                tvCourseLrc.viewTreeObserver.removeOnGlobalLayoutListener(this)
                lineHeight = tvCourseLrc.lineHeight.toFloat()
                tvCourseLrc.layout?.let {
                    // For example, "abc def" wrapped after "abc " gives {0: LineVO(0, 4, 0), 1:
                    // LineVO(4, 7, 1)}, and each end offset is exclusive.
                    lineOptions[index] =
                        (0 until tvCourseLrc.lineCount).associateWith { i ->
                            val end = it.getLineEnd(i)
                            val start = it.getLineStart(i)
                            CourseFollowReadOptionView.LineVO(start, end, i)
                        }
                    // A single line is centred vertically at the start, while wrapped text is
                    // aligned to the top so that line-by-line scrolling lines up.
                    if (tvCourseLrc.lineCount == 1) {
                        tvCourseLrc.gravity = Gravity.START or Gravity.CENTER_VERTICAL
                    } else {
                        tvCourseLrc.gravity = Gravity.NO_GRAVITY
                    }
                }
            }
        })
    }

    override fun renderState(finishState: FinishState) = super.renderState(finishState)

    /**
     * 显示歌词
     */
    override fun showTip(lrcId: Int, lrcContent: String) {
        // Line ranges are measured again only when the content changes, so repeating the same tip
        // does not queue another layout callback.
        if (tvCourseLrc?.text.toString() != lrcContent) {
            setLrcShowGravity(lrcId)
        }
        tvCourseLrc?.text = lrcContent
    }

    override fun resetRecord() = super.resetRecord()

    override fun resetAvatar() = super.resetAvatar()

    override fun showLrcUi(lrcUiModel: CourseBelbeVanLrcParserVM.LrcUiModel) {
        // The content is compared as a String because the model may carry a styled CharSequence,
        // and styling changes alone do not trigger a new measurement.
        if (tvCourseLrc.text.toString() != lrcUiModel.content.toString())
            setLrcShowGravity(lrcUiModel.lrcId)
        tvCourseLrc.text = lrcUiModel.content
        // This check covers the whole map, so this lyric id may still have no entry. Then lineInfo
        // is null, nearestLineIndex is null and no scroll happens.
        if (lineOptions.isNotEmpty()) {//该歌词创建好了进行判断
            val lineInfo = lineOptions[lrcUiModel.lrcId]
            // This picks the line whose half-open range [start, end) contains highLightIndex.
            val nearestLineIndex = lineInfo?.filterValues {
                it.startIndex <= lrcUiModel.highLightIndex && it.endIndex > lrcUiModel.highLightIndex
            }?.keys?.firstOrNull()
            if (nearestLineIndex != null) {
                val nearestLineIndexAdd1 = nearestLineIndex + 1
                val nearestLineEndIndex = lineInfo?.get(nearestLineIndex)?.endIndex ?: 0
                val nearestLineIndexAdd1EndIndex = lineInfo?.get(nearestLineIndexAdd1)?.endIndex ?: 0
                // The panel scrolls when the highlight end has reached the end of its line but is
                // still before the end of the next line. With lines [0,4) and [4,7), a highlight
                // from 2 to 4 gives 4 >= 4 and 4 < 7, so it scrolls. On the last line the next end
                // defaults to 0, so the panel never scrolls past it.
                if (lrcUiModel.highLightEndIndex >= nearestLineEndIndex && lrcUiModel.highLightEndIndex < nearestLineIndexAdd1EndIndex) {
                    Logger.log(
                        "歌词起始索引 ${lrcUiModel.highLightIndex}，结束索引${lrcUiModel.highLightEndIndex},哪一行:$nearestLineIndex,这一行的信息:${
                            lineInfo?.get(nearestLineIndex)
                        }"
                    )
                    scrollByLine()
                }
            }
        }
    }

    override fun startRecord() = super.startRecord()

    override fun stopRecord() = super.stopRecord()

    override fun showEvaluationTip(content: String) = super.showEvaluationTip(content)

    override fun updateRecordState(state: RecordPhase) = super.updateRecordState(state)

    override fun setRecordMaxCount(maxCount: Int) {
    }

    override fun setIpPlayback(supportRecord: Boolean, ipJsonUrl: String) {
        if (!supportRecord) {
            // Without recording, the scroll view is shifted down by this panel's measured height,
            // which is 0 if the panel has not been measured yet.
            scrollView?.translationY =
                this.view.measuredHeight.toFloat()
        }
        return super.setIpPlayback(supportRecord, ipJsonUrl)
    }

    override fun whenScrollDone(done: () -> Unit) = super.whenScrollDone(done)

    override fun calculateAlpha(remaining: Boolean, onScreenIndex: Int): Float {
        // The remaining and onScreenIndex arguments are ignored, and every caller gets 0.
        return 0f
    }

    override fun showScore(scoreShowInfo: ScoreShowInfo, showScoreView: Boolean) {
        super.showScore(scoreShowInfo, showScoreView)
    }

    override fun aniView(translateView: View, duration: Long) {
        super.aniView(translateView, duration)
    }

    override fun adjustOffset(dx: Float, dy: Float) {
    }

    override fun setLoading(isShow: Boolean) = super.setLoading(isShow)

    override val avatarView: CourseBelbeVanAvatarView
        get() = binding.layoutCourseBelbeVanAvatar

    override val ipView: LottieAnimationView?
        get() = binding.ipLottieView

    override val recordButton: CourseBelbeVanRecordButton
        get() = binding.viewCourseBelbeVanRecordButton

    override val scrollView: NestedScrollView
        get() = if (theaterMode) binding.nestScrollViewCourseBelbeVanOption else binding.nestScrollViewCourseBelbeVanOptionStory

    override val voiceIcon: CourseStemView
        get() = binding.viewCourseBelbeVanStemView

    override val view: View
        get() = this

    override fun hideAvatarScore() = super.hideAvatarScore()

    override fun setScoreDisplayState(state: ScoreDisplayState) = super.setScoreDisplayState(state)

    override fun setRecordVisible(supportRecord: Boolean) {
        // With recording, the Lottie ip view is hidden but keeps its space, and the panel itself
        // goes to aniView with duration 0. Without recording, the ip view is shown and the scroll
        // view is animated over 100 ms.
        if (supportRecord) {
            ipView?.setInvisible()
            aniView(view, 0)
        } else {
            ipView?.setVisible()
            ipView?.let { aniView(it, 0) }
            aniView(scrollView, 100)
        }
    }

    override fun setAvatarVisible(visible: Boolean) {

    }

    override fun showFollowResult(score: String, standUrl: String, userUrl: String,
                                  combination: String, finishScore: () -> Unit, finishFollow: () -> Unit,
                                  showTime: Int, desc: String?, forcedScoring: String, lego: String
    ) {
        return super.showFollowResult(score, standUrl, userUrl, combination, finishScore, finishFollow, showTime, desc, forcedScoring, lego)
    }

    override fun renderAvatarState(state: AvatarPlayState) = super.renderAvatarState(state)

    override fun showLoading() {
        // This only resets the current lyric scroll view to the top and does not call the
        // interface default.
        scrollView.scrollTo(0, 0)
    }

    override fun showEvaluation(
        ipJsonUrl: String,
        recordDuration: Int,
        scoreInfo: ScoreResult?,
        supportRecord: Boolean,
        scoreMode: Int
    ) {
        super.showEvaluation(ipJsonUrl, recordDuration, scoreInfo, supportRecord, scoreMode)
        // This replaces any earlier scroll listener on whichever scroll view theaterMode selects
        // at this moment.
        scrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
            onScrollBack?.invoke()
        }
        // This runs after the default so that its translation is applied on top of whatever the
        // default set up.
        setIpPlayback(supportRecord, ipJsonUrl)
    }

    override fun hideLoading() = super.hideLoading()

    override fun setAvatarViewClickListener(click: () -> Unit) = super.setAvatarViewClickListener(click)

    override fun setIpViewLottieAnimation(ipFlag: String) = super.setIpViewLottieAnimation(ipFlag)

    override fun setScrollBack(scrollAction: () -> Unit) {
        super.setScrollBack(scrollAction)
        // The action is kept here so the scroll listener set in showEvaluation can call it.
        onScrollBack = scrollAction
    }

    override fun setTheaterModelShow(supportRecord: Boolean) {
        super.setTheaterModelShow(supportRecord)
        theaterMode = supportRecord
        // The record layout is shown when recording is supported. The unused layout is set to
        // gone, so it takes no space.
        if (theaterMode) {
            binding.lrcRecordLay.setVisible()
            binding.lrcStoryLay.setGone()
        } else {
            binding.lrcRecordLay.setGone()
            binding.lrcStoryLay.setVisible()
        }
    }

    override fun setVoiceIconClickListener(listener: View.OnClickListener) = super.setVoiceIconClickListener(listener)

    override fun playEnterAnimation() = super.playEnterAnimation()

    override fun resetVoiceIcon() = super.resetVoiceIcon()
    override fun setRecordProgress(width: Int, supportRecord: Boolean) {
        // view is this panel, so the whole panel's width is set. Reassigning layoutParams makes
        // the new width take effect on the next layout.
        if (supportRecord) {
            view?.apply {
                layoutParams = layoutParams.apply {
                    this.width = width
                }
            }
        }
    }

    override fun showRecordCount(ipJsonUrl: String, recordDuration: Int, supportRecord: Boolean) {
        super.showRecordCount(ipJsonUrl, recordDuration, supportRecord)
        // As in showEvaluation, the scroll view translation is applied after the default
        // record-count handling.
        setIpPlayback(supportRecord, ipJsonUrl)
    }

    override fun setSegmentIndex(segmentIndex: Int) = super.setSegmentIndex(segmentIndex)

    override fun applyAvatarState(state: AvatarPlayState) = super.applyAvatarState(state)
}
