package com.ks.belvabex.course.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import media.LottieUtils
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseLayoutCourseStemBinding
import image.ImageLoader
import fileutil.FileUtils
import app.util.dp2px
import app.util.isVisible
import app.util.setGone
import app.util.setVisible
import java.io.File
import java.net.URI

class CourseStemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CourseLayoutCourseStemBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        elevation = dp2px(2f)
        setBackgroundResource(com.ks.belvabex.base.R.drawable.base_circle_ffffff)
        // Asset folder that Lottie uses for images referenced by animations loaded from assets.
        binding.ivCourseStemVoiceAnim.imageAssetsFolder = "images"
    }

    fun isVoiceAnimPlaying() = binding.ivCourseStemVoiceAnim.isAnimating()
    fun fileExists(fileUri: String): Boolean {
        if (fileUri.startsWith("file")) {
            return FileUtils.exists(URI.create(fileUri).path)
        }
        return FileUtils.exists(fileUri)
    }
    var defaultImageUrl: String? = null
    var playingLottieUrl: String? = null

    fun updateVoiceIcon() {
        if (binding.sdvCourseStemVoiceDefault.isVisible) {
            binding.sdvCourseStemVoiceDefault.setGone()
        }
        binding.ivCourseStemVoiceAnim.setVisible()
        // playingLottieUrl is treated as a local file path. If it is missing or absent on disk,
        // the bundled asset animation is used instead.
        if (!this.playingLottieUrl.isNullOrEmpty() && File(
                playingLottieUrl!!
            ).exists()
        ) {
            LottieUtils.setAnimationFromFile(binding.ivCourseStemVoiceAnim, this.playingLottieUrl)
        }
        else {
            LottieUtils.setAnimationFromAsset(binding.ivCourseStemVoiceAnim, "course_icon_stem.json")
        }
    }

    fun setVoiceUrls(playingLottieJsonUrl: String?, defaultImgUrl: String?) {
        this.playingLottieUrl = playingLottieJsonUrl
        this.defaultImageUrl = defaultImgUrl
    }

    fun refreshVoiceView() {
        var finalUrl = defaultImageUrl
        binding.ivCourseStemVoiceAnim.cancelAnimation()
        if (defaultImageUrl.isNullOrEmpty()) {
            binding.ivCourseStemVoiceAnim.setImageResource(R.drawable.course_icon_stem_play_default)
            return
        }
        if (defaultImageUrl?.startsWith("http") == false) {
            if (fileExists(defaultImageUrl!!)) {
                if (!defaultImageUrl!!.startsWith("file")) {
                    finalUrl = "file://$defaultImageUrl"
                }
            }
            else {
                finalUrl = null
                binding.ivCourseStemVoiceAnim.setImageResource(R.drawable.course_icon_stem_play_default)
            }
        }
        if (finalUrl != null) {
            // Loading shows the static image view in place of the animation view.
            binding.ivCourseStemVoiceAnim.setGone()
            binding.sdvCourseStemVoiceDefault.setVisible()
            ImageLoader.load(binding.sdvCourseStemVoiceDefault, finalUrl)
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = measuredHeight
    }
}
