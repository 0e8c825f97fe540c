/*
 * Scores a follow-reading answer and builds what the result screen shows, using the question's
 * followScoreStandard to turn a numeric score into a Level. Per-word results are turned into
 * coloured spans over the sentence text. A level-specific voice clip is played. A Lottie animation
 * JSON is produced by substituting image file names into templates read from assets.
 * preParseScoreLottieAnimationJson must run, and its coroutines must finish, before getLevelName
 * can return anything other than null, because the five template fields start as null and only
 * those coroutines fill them.
 */
package com.ks.belvabex.course.viewmodel.belbevan

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ui.AssetTextLoader
import app.ui.TextLoader
import com.ks.component.ui.R
import com.ks.frame.base.BaseApplication
import com.ks.frame.evaluate.WordInfo
import com.ks.belvabex.base.ktx.getColorKt
import com.ks.belvabex.course.model.bean.Level
import com.ks.belvabex.course.model.bean.LrcInfo
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.model.bean.ScoreShowInfo
import com.ks.belvabex.course.model.bean.calculateLevel
import kotlinx.coroutines.launch
import app.util.Logger
import app.music.MusicPlayerManager
import app.util5.ShortVoiceUtil

/** 课程-跟读评分viewModel实现类*/
class CourseBelbeVanScoreVMImpl(private val label: QuestionInfo?) : ViewModel(), FollowingLrcRenderer, TextLoader {

    /**
     * Every asset read in this class, whether text or animation templates, goes through this
     * loader via loadText.
     */
    private val assetLoader = AssetTextLoader()

    /**
     * Holds the raw text of the perfect-score animation template. It stays null until its loading
     * coroutine completes, and stays null if the loader returns null.
     */
    private var levelFullJson: String? = null

    /**
     * Holds the Level1 template text, loaded asynchronously like levelFullJson. The Level2 to
     * Level4 fields below follow the same rule.
     */
    private var level1Json: String? = null

    private var level2Json: String? = null

    private var level3Json: String? = null

    private var level4Json: String? = null

    /**
     * Maps a single decimal digit to its image asset name. A key outside 0..9, such as a negative
     * remainder from a negative score, finds no entry, and callers then use an empty string.
     */
    private val digitIconMap = mapOf(
        0 to "course_icon_zero.png",
        1 to "course_icon_one.png",
        2 to "course_icon_two.png",
        3 to "course_icon_three.png",
        4 to "course_icon_four.png",
        5 to "course_icon_five.png",
        6 to "course_icon_six.png",
        7 to "course_icon_seven.png",
        8 to "course_icon_eight.png",
        9 to "course_icon_nine.png"
    )
    /**
     * 准备跟踪：清空播放列表并暂停播放
     */
    private fun prepareTracking() {
        // Clears the queued tracks before pausing, so playback does not carry on with the rest of
        // the playlist while the score clip plays.
        MusicPlayerManager
            .clearPlaylist()
        MusicPlayerManager
            .pauseStatic()
    }

    /**
     * Colours are resolved through the application instance rather than a passed Context, so this
     * works without a view.
     */
    private fun getColor(colorId : Int) = BaseApplication.instance.getColorKt(colorId)

    /**
     * 处理分数的十位与个位：
     * 如59，需要把动画的图片进行拆分为：“五”+“九”
     */
    private fun splitScoreDigits(score: Int): List<String> {
        // Takes the ones digit and the tens digit separately; for 59 this gives 9 and 5, and the
        // returned list is the images for five and then nine.
        val mustScoreItem = score % 10
        val tenScoreItem = (score / 10) % 10
        val log = buildString {
            append("score:")
            append(score)
            append(",十位:")
            append(tenScoreItem)
            append(",个位:")
            append(mustScoreItem)
        }
        Logger.log(log)
        // The tens image always comes first; getLevelName puts it in the left slot and the ones
        // image in the right slot.
        return listOf(
            digitIconMap[tenScoreItem] ?: "",
            digitIconMap[mustScoreItem] ?: ""
        )
    }


    /**判断是否为英文*/
    private fun isEnglish() = label?.languageType == 2


    /** 执行安全的跟踪操作*/
    private fun runSafely(action: () -> Unit) {
        // Music is stopped before the action runs and outside the try block, so a failure in the
        // action does not undo the pause. Exceptions are printed and swallowed, so callers never
        // see a playback error.
        prepareTracking()
        try {
            action()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * 根据分数等级播放对应音频
     */
    override fun setScoreValue(score: Double) {
        // The level is null when the question or its followScoreStandard is missing, and the sound
        // then falls back to soundNameDefault. The score is truncated, so 79.9 is judged as 79.
        val level = label?.followScoreStandard?.let {
            it.calculateLevel(score.toInt())
        }
        // 定义不同等级对应的中文、英文音频文件
        val levelSoundMap = mapOf(
            Level.Level1 to "course_learning_niceTry_cn.mp3",
            Level.Level2 to "course_learning_good_cn.mp3",
            Level.Level3 to "course_learning_great_cn.mp3",
            Level.Level4 to "course_learning_excellent_cn.mp3",
            Level.LevelFull to "course_learning_excellent_cn.mp3"
        )
        val levelSoundMapEn = mapOf(
            Level.Level1 to "course_learning_niceTry_english.mp3",
            Level.Level2 to "course_learning_good_english.mp3",
            Level.Level3 to "course_learning_great_english.mp3",
            Level.Level4 to "course_learning_excellent_english.mp3",
            Level.LevelFull to "course_learning_excellent_english.mp3"
        )
        val soundNameDefault =
            if (isEnglish()) "course_learning_niceTry_english.mp3" else "course_learning_niceTry_cn.mp3"
        // Chooses the English or Chinese map by language and then looks up the level; the nice-try
        // clip is used whenever no level is available.
        val soundName = level?.let {
            if (isEnglish()) levelSoundMapEn[it] else levelSoundMap[it]
        } ?: soundNameDefault
        runSafely {
            Logger.log("开始播放段音频，段音频连接" + soundName)
            // The completion callback is empty, so nothing here waits for the clip to end.
            ShortVoiceUtil.playAssetWithCallback(soundName) {}
        }
    }

    override fun getScoreRatio(scoreEva: Double): Double {
        return FollowingLrcRenderer.DefaultImpls.getTensDigit(this, scoreEva)
    }

    /** Keeps no per-answer state: nothing to reset. */
    override fun resetLrcRenderer() {
    }

    /**
     * 获取跟读问题
     */
    fun getQuestionInfo(): QuestionInfo? {
        // Returns the constructor question unchanged; it may be null.
        return label
    }

    /**
     * 读取asset中的文本内容
     */
    override suspend fun loadText(context: Context, assetName: String): String? {
        return assetLoader.loadText(context, assetName)
    }

    /**
     * 根据等级获取json内容
     */
    fun getJsonForLevel(level: Level): String? {
        return when (level) {
            Level.Level1 -> level1Json
            Level.Level2 -> level2Json
            Level.Level3 -> level3Json
            Level.Level4 -> level4Json
            Level.LevelFull -> levelFullJson
        }
    }

    fun replaceTokens(
        lottieJson: String?,
        replaceMap: Map<String, String>
    ): String? {
        // Applies each token replacement in turn to the result of the previous one, in the map's
        // iteration order. A null template stays null, and an empty map returns the input as it
        // is.
        return replaceMap.entries.fold(lottieJson) { json, (token, value) ->
            json?.replace(token, value)
        }
    }

    /**
     * 获取分数展示信息
     */
    override fun getScoreShowInfo(score: Double): ScoreShowInfo? {
        val followScoreStandard = label?.followScoreStandard
        // Without a followScoreStandard no display info is built and null is returned. For score
        // 87.6, allScore is 87, mustItem is 7 because 7.6 is truncated, and the fourth argument is
        // 0 because 0.876 is truncated.
        return if (null != followScoreStandard) {
            val allScore = score.toInt()
            val mustItem = (score % 10).toInt()
            val ratio = getScoreRatio(score).toInt()
            val tensScore = score / 100
            // The score display is enabled only when displayScoreStatus equals 1.
            val needShow = label?.displayScoreStatus == 1
            ScoreShowInfo(
                allScore,
                mustItem,
                ratio,
                tensScore.toInt(),
                followScoreStandard,
                needShow
            )
        } else {
            null
        }
    }

    /**
     * 根据评测结果设置句子中各单词的高亮颜色
     */
    override fun getLrcSpannableStringByEvaluationResult(
        wordsList: MutableList<WordInfo>?,
        is100: Boolean,
        is20: Boolean?,
        lrcContent: String,
        lrcInfoList: MutableList<LrcInfo>?
    ): SpannableString {
        var sentenceSpan = SpannableString(lrcContent)
        // Branch priority is is100, then is20 == true, then per-word colouring. A null is20
        // therefore falls through to per-word colouring.
        when {
            is100 -> {
                sentenceSpan.setSpan(
                    ForegroundColorSpan(getColor(R.color.ui_color_3eba38)),
                    0,
                    sentenceSpan.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            is20 == true -> {
                sentenceSpan.setSpan(
                    ForegroundColorSpan(getColor(R.color.ui_color_ff6f15)),
                    0,
                    sentenceSpan.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            else -> {
                // A null lrcInfoList leaves the sentence uncoloured. When wordsList is shorter
                // than lrcInfoList, the extra words get a null evaluation and so take the default
                // orange.
                lrcInfoList?.forEachIndexed { index, wordInfo ->
                    val wordEvaluation = wordsList?.getOrElse(index) {
                        null
                    }
                    // Every word is coloured on the freshly built span, then flagged as scored.
                    sentenceSpan = applyWordHighlight(sentenceSpan, wordInfo, wordEvaluation)
                    // Each word in lrcInfoList is marked as scored, including words that had no
                    // evaluation.
                    wordInfo.hasScored = true
                }
            }
        }
        return sentenceSpan
    }

    /**
     *  设置前缀高亮
     *  spannableString :句子所在的SpannableString  lrcInfo : 当前单词的位置信息  wordInfo : 当前单词的评分信息
     */
    override fun applyWordHighlight(
        spannableString: SpannableString,
        lrcInfo: LrcInfo?,
        wordInfo: WordInfo?
    ): SpannableString {
        // Accuracy is truncated to an Int and graded with getLevelByCode. Level3 is grey, Level4
        // and LevelFull are green, and every other level and a missing evaluation are orange.
        val color = when {
            wordInfo == null -> getColor(R.color.ui_color_ff6f15) // 默认颜色
            else -> {
                when (getLevelByCode(wordInfo.pronAccuracy.toInt())) {
                    Level.Level3 -> getColor(R.color.ui_color_4c4c4c) // 得分为 Level3 的颜色
                    Level.Level4, Level.LevelFull -> getColor(R.color.ui_color_3eba38) // 得分为 Level4 的颜色
                    else -> getColor(R.color.ui_color_ff6f15) // 其他等级的颜色
                }
            }
        }
        Logger.log("单词 ${lrcInfo?.content},得分:${wordInfo?.pronAccuracy},所在位置:${lrcInfo?.positionInLrcs} 颜色:$color ")
        // A null lrcInfo leaves the span untouched and returns it as it was received.
        lrcInfo?.let {
            spannableString.setSpan(
                ForegroundColorSpan(color),
                it.positionInLrcs,
                clampSpanEnd(it.positionInLrcs + it.lrcLength, spannableString),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }


    /**
     * 结束索引不能大于span.length
     */
    fun clampSpanEnd(index: Int, spannableString: SpannableString): Int {
        val length = spannableString.length
        // For a word at position 6 with length 5 in a 9-character sentence, the end 11 becomes 9,
        // so setSpan is not given an end past the text.
        return if (index > length) length else index
    }

    /**
     * 确认分层等级
     */
    override fun getLevelByCode(score: Int): Level {
        // Falls back to Level1 when the question has no followScoreStandard, so callers always get
        // a non-null Level.
        return label?.followScoreStandard?.let {
            it.calculateLevel(score)
        } ?: Level.Level1
    }


    /**
     * 分数对10取余
     */
    override fun getScoreFactor(scoreEva: Double): Double {
        return scoreEva % 10
    }

    fun preParseScoreLottieAnimationJson() {
        // Each template loads in its own coroutine on viewModelScope, so they finish in no fixed
        // order and are cancelled when the ViewModel is cleared.
        viewModelScope.launch {
            levelFullJson = loadText(
                BaseApplication.instance,
                "course_voice_anylasis_100.json"
            )
        }
        viewModelScope.launch {
            level1Json = loadText(
                BaseApplication.instance,
                "course_voice_anylasis_level1.json"
            )
        }
        viewModelScope.launch {
            level2Json = loadText(
                BaseApplication.instance,
                "course_voice_anylasis_level2.json"
            )
        }
        viewModelScope.launch {
            level3Json = loadText(
                BaseApplication.instance,
                "course_voice_anylasis_level3.json"
            )
        }
        viewModelScope.launch {
            level4Json = loadText(
                BaseApplication.instance,
                "course_voice_anylasis_level4.json"
            )
        }
    }

    /**
     * 分数达到满分标准（默认95）时返回100，否则返回分数的整数部分
     */
    override fun getScoreIndex(resultScore: Double): Int {
        // Uses the question's perfect threshold, or 95 when it is missing. With the default
        // threshold, 96.3 becomes 100 and 80.7 becomes 80.
        val limitScore = (label?.followScoreStandard?.perfect) ?: 95
        return if (resultScore >= limitScore) 100 else resultScore.toInt()
    }


    /**
     * 分数除以100
     */
    override fun getScoreOffset(scoreEva: Double): Double {
        return scoreEva / 100
    }


    /**
     * 根据分数等级替换lottie json中的图片并返回
     */
    override fun getLevelName(score: Int): String? {
        // Each branch reads its own template field and replaces the description image with one for
        // the question's language. Only Level3 and Level4 also swap the two score-digit images.
        // Any branch returns null while its template has not loaded.
        return when (getLevelByCode(score)) {
            Level.Level1 -> {
                val data = level1Json
                val tagArray: Map<String, String> = mutableMapOf<String, String>().apply {
                    put(
                        "course_icon_score_desc.png",
                        if (isEnglish()) "course_icon_en_nice_try.png" else "course_icon_cn_nice_try.png"
                    )
                }
                replaceTokens(data, tagArray)
            }

            Level.Level2 -> {
                val data = level2Json
                val tagArray: Map<String, String> = mutableMapOf<String, String>().apply {
                    put(
                        "course_icon_score_desc.png",
                        if (isEnglish()) "course_icon_en_good.png" else "course_icon_cn_good.png"
                    )
                }
                replaceTokens(data, tagArray)
            }

            Level.Level3 -> {
                // For score 87, the left image becomes the digit eight and the right image becomes
                // seven.
                val scoreParts = splitScoreDigits(score)
                val data = level3Json
                val tagArray: Map<String, String> = mapOf(
                    "course_icon_score_desc.png" to if (isEnglish()) "course_icon_en_great.png" else "course_icon_cn_great.png",
                    "course_icon_score_left.png" to scoreParts.first(),
                    "course_icon_score_right.png" to scoreParts.getOrElse(1) { "" }
                )
                replaceTokens(data, tagArray)
            }

            Level.Level4 -> {
                val scoreParts = splitScoreDigits(score)
                val data = level4Json
                val tagArray: Map<String, String> = mapOf(
                    "course_icon_score_desc.png" to if (isEnglish()) "course_icon_en_excellent.png" else "course_icon_cn_excellent.png",
                    "course_icon_score_left.png" to scoreParts.first(),
                    "course_icon_score_right.png" to scoreParts.getOrElse(1) { "" }
                )
                replaceTokens(data, tagArray)
            }

            Level.LevelFull -> {
                // The perfect template gets only the description image and no digit images; its
                // Level decides which JSON is used.
                val data = levelFullJson
                val tagArray: Map<String, String> = mapOf(
                    "course_icon_score_desc.png" to if (isEnglish()) "course_icon_en_excellent.png" else "course_icon_cn_excellent.png"
                )
                replaceTokens(data, tagArray)
            }
        }
    }

}
