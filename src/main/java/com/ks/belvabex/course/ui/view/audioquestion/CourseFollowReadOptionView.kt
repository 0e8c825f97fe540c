/*
 * Lays out and drives a follow-read question screen: either a standard-voice panel or a scrollable
 * lyric text, plus a record button, the user's avatar and an animated score. Callers choose the
 * panel with showStandVoice or showLrcContent, and push highlight updates through setLrcViewShow,
 * which scrolls one line when the highlight runs into the next wrapped line. Results are shown
 * with showScore and then playScoreAnimation. Line offsets and lineHeight are captured in one-shot
 * global layout listeners, so scrolling does nothing until the lyric text has been laid out. The
 * view is its own CoroutineScope, backed by a MainScope that cancelCoroutines ends.
 */
package com.ks.belvabex.course.ui.view.audioquestion

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ks.component.ui.R.color.ui_color_3eba38
import com.ks.belvabex.base.ktx.getColorKt
import com.ks.belvabex.base.ktx.isLowDensity
import com.ks.belvabex.base.ktx.setGifByCount
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseViewFollowReadOptionBinding
import com.ks.belvabex.course.model.bean.FollowScoreStandard
import com.ks.belvabex.course.model.bean.Level
import com.ks.belvabex.course.model.bean.calculateLevel
import com.ks.belvabex.course.viewmodel.CourseLrcParserViewModelImpl
import app.util.Logger
import app.util.dp2px
import app.util.getScreenWidth
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible
import app.di.UserInfoHolderWrap
import lottie.playAsset
import java.util.LinkedList
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import pl.droidsonroids.gif.GifDrawable

/**
 * 跟读
 */
@SuppressLint("ClickableViewAccessibility")
class CourseFollowReadOptionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CoroutineScope {
    /**
     * Backs coroutineContext. After cancelCoroutines cancels it, coroutines launched from this
     * view are cancelled and the scope cannot be reused.
     */
    private val mScope = MainScope()
    /**
     * Inflating with attachToRoot true adds the layout's children directly to this
     * ConstraintLayout.
     */
    private val binding: CourseViewFollowReadOptionBinding = CourseViewFollowReadOptionBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    private val randomNumList = LinkedList<Int>().apply {
        repeat(12) {
            val num = (0..100).random(Random)
            add(num)
        }
    }
    /**
     * Invoked by the next-stand-voice button; while null, a click does nothing.
     */
    var onClickNextStandVoice: (() -> Unit)? = null


    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.ivCourseFollowReadNextStandVoice.setOnClickListener {
            onClickNextStandVoice?.invoke()
        }
        // Posting defers the work until after the first layout pass, so width and
        // getLocationOnScreen hold real values instead of zero.
        if (isLowDensity()) {
            binding.flCourseFollowReadAvatar?.post(){
                binding.viewRecordButtonView?.let {
                    scaleViews(listOf(it), 0.8f)
                }
                binding.flCourseFollowReadAvatar?.let {image->
                    // 获取在屏幕上的位置和宽高
                    val location = IntArray(2)
                    image.getLocationOnScreen(location)

                    val x = location[0]
                    val imageWidth = image.width
                    val w = context.getScreenWidth()
                    val margin = 10
                    // dx is how far the avatar's right edge, plus a 10dp margin, lies past the
                    // screen edge. Example: x=900, width=240, screen 1080 and a 15px margin give
                    // 240+900-1080+15=75, so the four views below shift 75px left.
                    val dx = (imageWidth  + x  - w) +dp2px(margin)
                    if(dx>0){//表示跟读部分，距离屏幕右侧距离较小，需要缩放元素，向左平移，距离右侧margin dp
                        image.translationX = -dx.toFloat()
                        binding.flCourseFollowReadAvatarPlay?.translationX = -dx.toFloat()
                        binding.llScoreView?.translationX = -dx.toFloat()
                        binding.ivCourseFollowReadResult?.translationX = -dx.toFloat()
                        // Scaling happens around each view's pivot after the shift, so the shrunk
                        // views end up inside the margin rather than touching it.
                        scaleViews(listOf(image,binding.flCourseFollowReadAvatarPlay,binding.llScoreView,binding.ivCourseFollowReadResult), 0.8f)
                        println("position--flCourseFollowReadAvatar--width=${image.width}------x=${x}---screenW=${w}--dx=${dx}")
                    }

                }

            }

        }
        //加载默认数据
        binding.sdvCourseFollowReadAvatar.setImageUriWebp(UserInfoHolderWrap.getUserHeadImg())

        // Lottie resolves images referenced by the JSON animations from this assets folder.
        binding.ivCourseFollowReadKaibao.imageAssetsFolder="images"
        binding.ivCourseFollowReadKaibao.setAnimation("course_icon_kaibei_default.json")
        binding.ivCourseFollowReadDefaultVoice.imageAssetsFolder="images"
    }

    private fun getColorById(colorId: Int): Int {
        return context.getColorKt(colorId)
    }

    val viewRecordButtonView get()=binding.viewRecordButtonView

    /**
     * Delegating to mScope means launch calls inside the view run on the main dispatcher and share
     * one job.
     */
    override val coroutineContext: CoroutineContext
        get() = mScope.coroutineContext

    /**
     * 百分之百的歌词展示
     */
    private fun set100LrcShow(lrcSpannableString: SpannableString){
        //获取100颜色
        var style100Color = ForegroundColorSpan(getColorById(ui_color_3eba38))
        // The span runs from 0 to length, so the whole lyric takes the colour. The string passed
        // in is modified in place before being shown.
        lrcSpannableString.setSpan(style100Color, 0, lrcSpannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvCourseLrc.text=  lrcSpannableString
    }
    /**
     * Registers a one-shot layout listener. On the next layout it records each wrapped line's
     * character range under lineMaps[position] and takes the TextView's lineHeight as the scroll
     * step. A single line is centred; multi-line text gets NO_GRAVITY.
     */
    private fun setLrcShowGravity(position: Int) {
        val viewTreeObserver = binding.tvCourseLrc.viewTreeObserver
        viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself first keeps the listener from running again on the relayout that
                // the gravity change below triggers.
                binding.tvCourseLrc.viewTreeObserver.removeOnGlobalLayoutListener(this)
                lineHeight = binding.tvCourseLrc.lineHeight.toFloat()
                val layout = binding.tvCourseLrc.layout
                // Layout is null if the text has not been laid out yet; in that case neither the
                // line table nor the gravity is updated.
                if (layout != null) {
                    val lineMap = linkedMapOf<Int, LineVO>()
                    for (i in 0 until binding.tvCourseLrc.lineCount) {
                        val end = layout.getLineEnd(i)
                        val start=layout.getLineStart(i)
                        val lineVO = LineVO(start,end, i)
                        lineMap[i] = lineVO
                    }
                    lineMaps[position] = lineMap
                    if(binding.tvCourseLrc.lineCount==1){
                        binding.tvCourseLrc.gravity=Gravity.CENTER
                    }else{
                        binding.tvCourseLrc.gravity=Gravity.NO_GRAVITY
                    }
                }
            }
        })
    }

    /**
     * One wrapped line of lyric text: start inclusive, end exclusive, and its zero-based line
     * number.
     */
    data class LineVO(
        val startIndex: Int = 0,
        val endIndex: Int = 0,
        val lineNumber: Int,
    )

    /**
     * Keyed by lyric position/id; each value maps line number to LineVO in display order. An entry
     * is replaced whenever its text is laid out again, and nothing here removes entries.
     */
    private val lineMaps = linkedMapOf<Int, MutableMap<Int, LineVO>?>()

    private val positionMap = SparseBooleanArray()


    /**
     * Last ipType passed to updateIpIcon, with null stored as KAIBEI_PLAYING. It starts at 0,
     * which equals mHornType, so updateKaibaoIcon plays the horn until something else is set.
     */
    private var mKaibeiType:Int?=0
    /**
     * Clearing isOptionVoiceShown stops showAvatarGroup from revealing flCourseOptionVoiceView
     * while this panel is up.
     */
    fun showStandVoice() {
        isOptionVoiceShown=false
        binding.clStandVoiceView.setVisible()
        binding.nestScrollViewCourseFollowReadOption.setGone()
        binding.flCourseOptionVoiceView.setInvisible()
    }

    private var isOptionVoiceShown:Boolean?=false
    /**
     * The option voice view is only brought back when the lyric panel was the last one shown
     * through showLrcContent.
     */
    fun showAvatarGroup() {
        if(isOptionVoiceShown==true){
            binding.flCourseOptionVoiceView.setVisible()
        }
        binding.llCourseFollowReadAvatar?.setVisible()
    }

    fun clearRecordState() {
        binding.viewRecordButtonView.resetAnimation()
    }

    fun setRecordNumber(num: Int) {
        binding.viewRecordButtonView.setWaveAmplitude(num)
    }
    private var mIpUrl:String?=null
    /**
     * Which animation stops depends on the visible panel. In the stand-voice panel the IP icon is
     * restored from the saved type and URL, with an empty URL if none was saved.
     */
    fun stopStandVoice() {
        if (binding.clStandVoiceView.visibility == View.VISIBLE) {
            binding.ivCourseFollowReadDefaultVoice.cancelAnimation()
            updateIpIcon(mKaibeiType,mIpUrl?:"")
        } else {
            binding.lottieCourseFollowReadVoicePlay.cancelAnimation()
            binding.lottieCourseFollowReadVoicePlay.setImageResource(R.drawable.course_icon_standvoice_default)
        }
    }

    fun resetAvatarPlay() {
        binding.ivCourseFollowReadAvatarPlay.cancelAnimation()
        binding.ivCourseFollowReadAvatarPlay.setImageResource(R.drawable.course_icon_follow_read_avatar_play)
    }

    fun startRecord() {
        binding.viewRecordButtonView.enableButton()
    }

    /**
     * Hides through visibility, unlike hideScoreViews, which only zeroes alpha.
     */
    fun resetScoreViews() {
        binding.ivCourseFollowReadAvatarPlay.cancelAnimation()
        binding.ivCourseFollowReadAvatarPlay.setImageResource(R.drawable.course_icon_follow_read_avatar_play)
        binding.flCourseFollowReadAvatarPlay.setInvisible()
        binding.llScoreView.setInvisible()
        binding.ivCourseFollowReadResult.setInvisible()
    }

    fun resetRecordState() {
        binding.viewRecordButtonView.stopRecording()
        showAvatarGroup()
    }

    fun resetFollowRead() {
        binding.viewRecordButtonView.hideFingerGuide()
        binding.viewRecordButtonView.startRecording(0)
        hideScoreViews()
    }
    /**
     * cancel() here is the CoroutineScope extension, so it cancels mScope's job for good.
     */
    fun cancelCoroutines() {
        cancel()
    }

    /**
     * Alpha is set to 0 rather than changing visibility, so the views keep their space and the
     * alpha animators in playScoreAnimation, which start at 0, fade them in from nothing.
     */
    fun hideScoreViews() {
        binding.flCourseOptionVoiceView.setInvisible()
        binding.llCourseFollowReadAvatar?.setInvisible()
        binding.ivCourseFollowReadAvatarPlay.alpha = 0f
        binding.llScoreView.alpha = 0f
        binding.ivCourseFollowReadResult.alpha = 0f
    }

    fun cancelRecordView() {
        binding.viewRecordButtonView.finishRecording()
    }

    fun hideRecordView() {
        binding.viewRecordButtonView.hideFingerGuide()
    }

    fun scrollToTop() {
        binding.nestScrollViewCourseFollowReadOption.smoothScrollTo(0,0)
    }
    private val KAIBEI_PLAYING=1
    private val KAIBEI_DEFAULT=2
    /**
     * KAIBEI_PLAYING plays the playing asset and a type equal to mHornType plays the horn.
     * KAIBEI_DEFAULT matches neither, so whatever updateIpIcon loaded for it stays as is.
     */
    fun updateKaibaoIcon() {
        if(mKaibeiType== KAIBEI_PLAYING){
            binding.ivCourseFollowReadKaibao.playAsset("course_icon_kaibei_playing.json")
        }else if(mKaibeiType== mHornType){
            binding.ivCourseFollowReadKaibao.playAsset("course_icon_horn.json")
        }
    }
    fun scaleViews(views: List<View>, scale:Float) {
         views.forEach {
            it.scaleX = scale
            it.scaleY = scale
        }
    }

    /**
     * Scroll step for scrollByLineHeight, set by the layout listeners; it stays 0, and scrolling
     * moves nothing, until the first lyric layout.
     */
    private var lineHeight: Float=0f

    fun scrollByLineHeight() {

        binding.nestScrollViewCourseFollowReadOption.smoothScrollBy(0,lineHeight.toInt())
    }

    /**
     * Digits 0–9 map to their drawables. Any other key yields null, which showScore treats as
     * "leave that digit's image unchanged".
     */
    private val digitImage = mutableMapOf(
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
    private var mHornType:Int=0

    /**
     * 播放gif
     */
    fun playGifImage(imageView: ImageView,gifFile:String,onPlayFinished:(()->Unit)?=null){
        val gif = GifDrawable(context.assets,  gifFile)
        gif.setLoopCount(if(onPlayFinished!=null) 1 else 1000)
        gif.addAnimationListener {
            onPlayFinished?.invoke()
        }
        imageView.setImageDrawable(gif)
    }

    /**
     * The saved type is replaced by KAIBEI_PLAYING when null, but the branches test the original
     * ipType. So null draws nothing now, and a later updateKaibaoIcon plays the playing asset.
     * Type 0 matches mHornType and only loads the horn animation without starting it.
     */
    fun updateIpIcon(ipType: Int?, ipUrl: String) {
        mKaibeiType=ipType
        mIpUrl=ipUrl
        if(ipType==null){
            mKaibeiType=KAIBEI_PLAYING
        }
        if(ipType== KAIBEI_PLAYING){
            binding.ivCourseFollowReadKaibao.playAsset("course_icon_kaibei_default.json")
        }else if(ipType== KAIBEI_DEFAULT){
            binding.ivCourseFollowReadKaibao.setGifByCount( ipUrl)
        }else if(ipType== mHornType){
            binding.ivCourseFollowReadKaibao.setAnimation("course_icon_horn.json")
        }
    }

    /**
     * Digits come from the caller, while score picks which digit slots show. Example: 85 with
     * digits 5, 8, 0 sets all three images, then the else branch hides the hundreds slot. A score
     * of 0 leaves only the ones slot. A score of 100 forces the images to 1, 0, 0 whatever digits
     * were passed.
     */
    fun showScore(
        score: Int,
        onePlace: Int,
        tenPlace: Int,
        hundredsPlace: Int,
        isEnglish: Boolean,
        followScoreStandard: FollowScoreStandard,
        displayLowScore: Boolean
    ) {
        binding.flCourseFollowReadAvatarPlay.setVisible()
        binding.ivCourseFollowReadResult.setVisible()
        val i1 = digitImage[onePlace]
        val i2 = digitImage[tenPlace]
        val i3 = digitImage[hundredsPlace]
        if(i3!=null) {
            binding.ivCourseFollowReadHundredsPlace.setVisible()
            binding.ivCourseFollowReadHundredsPlace.setImageResource(i3)
        }
        i2?.let { res->
            binding.ivCourseFollowReadTensPlace.setImageResource(res)
        }
        i1?.let { res ->
            binding.ivCourseFollowReadOnesPlace.setImageResource(res)
        }
        when(score){
            0 ->{
                binding.ivCourseFollowReadTensPlace.setGone()
                binding.ivCourseFollowReadHundredsPlace.setGone()
            }
            100->{
                binding.ivCourseFollowReadHundredsPlace.setVisible()
                binding.ivCourseFollowReadTensPlace.setVisible()

                binding.ivCourseFollowReadOnesPlace.setImageResource(R.drawable.course_icon_zero)
                binding.ivCourseFollowReadTensPlace.setImageResource(R.drawable.course_icon_zero)
                binding.ivCourseFollowReadHundredsPlace.setImageResource(R.drawable.course_icon_one)
            }
            else->{
                binding.ivCourseFollowReadTensPlace.setVisible()
                binding.ivCourseFollowReadHundredsPlace.setGone()
            }
        }

        // Level1 and Level2 show the score background only when displayLowScore is true; otherwise
        // the background id stays 0 and the score view is hidden. Level3, Level4 and LevelFull
        // always show it.
        val scoreLevel = followScoreStandard.calculateLevel(score)
        var visible: Boolean
        var resId: Int
        var resBgId=0
        when(scoreLevel){
            is Level.Level1->{
                visible=true
                resId = if(isEnglish)R.drawable.course_icon_en_nice_try else R.drawable.course_icon_cn_nice_try
                resBgId=if(displayLowScore) R.drawable.course_icon_follow_read_score_big_than_zero_bg else {
                    visible=false
                    0
                }
            }
            is Level.Level2->{
                visible=true
                resId= if(isEnglish) R.drawable.course_icon_en_good else R.drawable.course_icon_cn_good
                resBgId=if(displayLowScore) R.drawable.course_icon_follow_read_score_big_than_20_bg else{
                    visible=false
                    0
                }
            }
            is Level.Level3->{
                resId= if(isEnglish) R.drawable.course_icon_en_great else R.drawable.course_icon_cn_great
                resBgId=R.drawable.course_icon_follow_read_score_big_than_60_bg
                visible=true
            }
            is Level.Level4,Level.LevelFull->{
                visible=true
                resId= if(isEnglish) R.drawable.course_icon_en_excellent else R.drawable.course_icon_cn_excellent
                resBgId=R.drawable.course_icon_follow_read_score_big_than_80_bg
            }
        }

        // With the score view gone, the result image sits 5dp below the avatar's measured height,
        // which is 0 if the avatar has not been measured. Otherwise it uses the fixed 62dp
        // dimension.
        binding.llScoreView.visibility = if (visible) View.VISIBLE else View.GONE
        if (binding.llScoreView .visibility == View.GONE){
            val layoutParams = binding.ivCourseFollowReadResult.layoutParams as LayoutParams
            layoutParams.topMargin = binding.sdvCourseFollowReadAvatar.measuredHeight +dp2px(5)
            binding.ivCourseFollowReadResult.layoutParams = layoutParams
        }else{
            val layoutParams = binding.ivCourseFollowReadResult.layoutParams as LayoutParams
            layoutParams.topMargin = context.resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_62).toInt()
            binding.ivCourseFollowReadResult.layoutParams = layoutParams
        }
        // A resource id of 0 removes the background.
        binding.llScoreView.setBackgroundResource(resBgId)
        binding.ivCourseFollowReadResult.setImageResource(resId)
    }

    fun setRecordTouchListener(onTouchDown: () -> Unit, onUp: () -> Unit) {
        binding.viewRecordButtonView.setTouchCallbacks(onTouchDown,onUp)
    }
    /**
     * Guards the player callbacks: the playing callback animates only while this is set, and the
     * stopped callback resets once, then clears it so repeated stop calls do nothing.
     */
    private var mAvatarPlaying=false
    /**
     * Each avatar click sets the flag and hands the caller two callbacks, one to run when playback
     * starts and one when it stops.
     */
    fun setAvatarClickEvent(playerEvent: (playingCallback:()->Unit,stoppedCallback:()->Unit) -> Unit) {
        binding.flCourseFollowReadAvatar.setOnClickListener {
            mAvatarPlaying=true
            playerEvent( {
                if(mAvatarPlaying){
                    binding.ivCourseFollowReadAvatarPlay?.playAsset("course_icon_avatar_playing.json")
                }
            },  {
                if(mAvatarPlaying){
                    binding.ivCourseFollowReadAvatarPlay.cancelAnimation()
                    binding.ivCourseFollowReadAvatarPlay.setImageResource(R.drawable.course_icon_follow_read_avatar_play)
                    mAvatarPlaying=false
                }
            })
        }
    }



    /**
     * Line offsets are recalculated only when the text content changes. The listener is registered
     * before the new text is set, so it catches the layout the new text causes.
     */
    @SuppressLint("SetTextI18n")
    fun setLrcViewShow(lrcUiModel:CourseLrcParserViewModelImpl.LrcUiModel) {
        if(binding.tvCourseLrc.text.toString()!=lrcUiModel.content.toString()){
            setLrcShowGravity(lrcUiModel.lrcId)
        }
        binding.tvCourseLrc.text = lrcUiModel.content
        //计算当前高亮的词下标，
        //先根据点击位置，从map中把点击位置字段是包含在start和end之间的节点。然后打印这个节点

        //根据存储的行数信息，索引是否在行数信息的范围内，如果存在，就值是否需要滚动，即根据下标信息，多滚动
        if(lineMaps.isEmpty())return
        val line: MutableMap<Int,LineVO>? = lineMaps[lrcUiModel.lrcId]
        val index=lrcUiModel.highLightIndex
        val clickIndex=lrcUiModel.highLightEndIndex
        // Finds the line whose range contains the highlight start.
        val clickMap=line?.filter { it.value.startIndex<=index&&it.value.endIndex>index }
        val clickKey=clickMap?.keys?.firstOrNull()

        //移动到点击词 相邻位置,根据情况移动，获取当前行的start和end值
        if(clickKey!=null){
            val currentIndex=clickKey
            val nextIndex=currentIndex+1
            val currentLineInfo=line?.get(currentIndex)
            val nextLineInfo=line?.get(nextIndex)
            if((currentLineInfo?.endIndex?:0)<=clickIndex&&(nextLineInfo?.endIndex?:0)>clickIndex){
                Logger.log("歌词起始索引 ${lrcUiModel.highLightIndex}，结束索引${lrcUiModel.highLightEndIndex},哪一行:$currentIndex,这一行的信息:$currentLineInfo")
                scrollByLineHeight()
            }
        }
    }

    /**
     * The value is used directly as a pixel bottom margin.
     */
    fun setNextButtonMarginBottom(topEdge: Int) {
        val lp=binding.ivCourseFollowReadNextStandVoice.layoutParams as LayoutParams
        lp.bottomMargin=topEdge
        binding.ivCourseFollowReadNextStandVoice.layoutParams=lp
    }

    fun setNextButtonVisibility(isVisible: Boolean) {
        binding.ivCourseFollowReadNextStandVoice.visibility=if(isVisible)View.VISIBLE else View.GONE
    }

    var lastActiveStatus: Boolean = false  // 默认设置为 false

    val flCourseFollowReadAvatarPlay get() =binding.flCourseFollowReadAvatarPlay
    val flCourseOptionVoiceView get() =binding.flCourseOptionVoiceView
    val clStandVoiceView get() =binding.clStandVoiceView
    fun showAvatarPlay(){
        binding.flCourseFollowReadAvatarPlay.setVisible()
    }

    /**
     * 启动动画
     */
    fun playScoreAnimation(onAnimationEnd: () -> Unit) {
        // 头像动画
        val avatarAnimator = ObjectAnimator.ofFloat(binding.ivCourseFollowReadAvatarPlay, "alpha", 0f, 1f).apply {
        }
        val avatarScaleXAnimator = ObjectAnimator.ofFloat(binding.ivCourseFollowReadAvatarPlay, "scaleX", 0f, 1.1f, 1f)
        val avatarScaleYAnimator = ObjectAnimator.ofFloat(binding.ivCourseFollowReadAvatarPlay, "scaleY", 0f, 1.1f, 1f)

        // 头像动画组合
        AnimatorSet().apply {
            playTogether(avatarAnimator, avatarScaleXAnimator, avatarScaleYAnimator)
            // A duration set on an AnimatorSet overrides the durations of all its child animators.
            duration = 800
            startDelay = 100
            start()
        }

        val scoreBackgroundAnimatorSet = AnimatorSet()

        // 分数背景动画
        val scoreBackgroundAnimator = ObjectAnimator.ofFloat(binding.llScoreView, "alpha", 0f, 1f)
        val scoreScaleXAnimator = ObjectAnimator.ofFloat(binding.llScoreView, "scaleX", 0f, 1.1f, 1f)
        val scoreScaleYAnimator = ObjectAnimator.ofFloat(binding.llScoreView, "scaleY", 0f, 1.1f, 1f)

        // 动画组合
        scoreBackgroundAnimatorSet.apply {
            playTogether(scoreBackgroundAnimator, scoreScaleXAnimator, scoreScaleYAnimator)
            startDelay=100
            interpolator = OvershootInterpolator(0.8f)
            duration = 800
        }

        scoreBackgroundAnimatorSet.start()

        val scoreResultAnimatorSet = AnimatorSet()

        // 分数结果图标动画
        val scoreResultAnimator = ObjectAnimator.ofFloat(binding.ivCourseFollowReadResult, "alpha", 0f, 1f)
        val scoreResultScaleXAnimator = ObjectAnimator.ofFloat(binding.ivCourseFollowReadResult, "scaleX", 0f, 1.1f, 1f)
        val scoreResultScaleYAnimator = ObjectAnimator.ofFloat(binding.ivCourseFollowReadResult, "scaleY", 0f, 1.1f, 1f)

        // 动画组合
        scoreResultAnimatorSet.apply {
            playTogether(scoreResultAnimator, scoreResultScaleXAnimator, scoreResultScaleYAnimator)
            startDelay=200
            interpolator = OvershootInterpolator(0.8f)
            duration = 800

        }

        scoreResultAnimatorSet.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                onAnimationEnd()

            }
        })

        scoreResultAnimatorSet.start()
    }

    /**
     * Set true by startRecordingState and false by toggleStandVoicePlay and stopRecording; nothing
     * in this view reads it.
     */
    var isRecording:Boolean=false
    fun resetRecordButton() {
        binding.viewRecordButtonView.stopRecording()
    }

    /**
     * In the stand-voice panel this refreshes the IP icon, hides the finger guide and plays the
     * standard-sound animation. Otherwise it loops the lyric-panel voice animation, since
     * repeatCount -1 repeats indefinitely, until stopStandVoice cancels it.
     */
    fun toggleStandVoicePlay() {
        if (binding.clStandVoiceView.visibility == View.VISIBLE) {
            updateKaibaoIcon()
            binding.viewRecordButtonView.hideFingerGuide()
            binding.ivCourseFollowReadDefaultVoice.playAsset("course_answer_standard_sound.json")
            isRecording = false
        } else {
            binding.lottieCourseFollowReadVoicePlay.setAnimation("course_lottie_follow_read_voice_play.json")
            binding.lottieCourseFollowReadVoicePlay.repeatCount=-1
            binding.lottieCourseFollowReadVoicePlay.playAnimation()
        }
    }

    fun updateRecordProgress(progress: Int) {
        binding.viewRecordButtonView.updateProgress(progress)
    }

    /**
     * Restores the voice icons through stopStandVoice before showing the finger guide again.
     */
    fun stopRecording() {
        stopStandVoice()
        binding.viewRecordButtonView.showFingerGuide()
        isRecording = false
    }


    fun startRecordingState() {
        binding.viewRecordButtonView.hideFingerGuide()
        binding.viewRecordButtonView.showDefaultAnimation()
        isRecording = true
    }

    /**
     * Switches to the lyric panel and builds the line table the same way as setLrcShowGravity. The
     * difference is that lineHeight excludes lineSpacingExtra, so a 60px line with 12px extra
     * spacing gives a 48px scroll step.
     */
    fun showLrcContent(position: Int, lrcContent: String) {
        isOptionVoiceShown=true
        binding.clStandVoiceView.setGone()
        binding.nestScrollViewCourseFollowReadOption.setVisible()
        binding.tvCourseLrc?.text = lrcContent
        binding.tvCourseLrc?.let {
            val viewTreeObserver: ViewTreeObserver? = it.viewTreeObserver
            viewTreeObserver?.addOnGlobalLayoutListener(object :
                ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    if (binding.tvCourseLrc != null) {
                        binding.tvCourseLrc.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        lineHeight =
                            binding.tvCourseLrc.lineHeight.toFloat() - binding.tvCourseLrc.lineSpacingExtra
                        val layout = binding.tvCourseLrc.layout
                        if (layout != null) {
                            val lineMap = linkedMapOf<Int, LineVO>()
                            for (i in 0 until binding.tvCourseLrc.lineCount) {
                                val end = layout.getLineEnd(i)
                                val start = layout.getLineStart(i)
                                val lineVO = LineVO(start, end, i)
                                lineMap[i] = lineVO
                            }
                            lineMaps[position] = lineMap
                            Logger.log("行数" + binding.tvCourseLrc.lineCount)
                        }

                        // Unlike setLrcShowGravity, gravity is updated here even when the layout
                        // is still null.
                        if(binding.tvCourseLrc.lineCount==1){
                            binding.tvCourseLrc.gravity=Gravity.CENTER
                        }else{
                            binding.tvCourseLrc.gravity=Gravity.NO_GRAVITY
                        }
                    }
                }
            })
        }
    }
}
