/*
 * Shows one page of a multi-picture course stage: a background picture, an optional voice guide
 * and a page index. newInstance packs the picture info, index, module id, stage type and start/end
 * flags into the arguments bundle, and the lazy properties and Type read them back. initViews
 * loads the picture once its view has a size, shows the play button when a non-empty local voice
 * path exists, and hides the tip animation. onResume starts the voice through MusicPlayerManager,
 * whose load-state callback drives the voice icon and the next-step tip. onPause pauses playback
 * and hides the tip, and onStop clears the playlist.
 */
package com.ks.belvabex.course.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.course.databinding.CourseFragmentCourseMiddleMultiPicturesBinding
import com.ks.belvabex.course.model.bean.ImageInfo
import app.util.FileNameUtils
import app.util.Logger
import app.util.setGone
import app.util.setVisible
import media.LottieUtils
import path.PathUtils
import audio.player.AudioPlayerListenerAdapter
import app.music.MusicPlayerManager
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 描述：多图
 */
class CourseMiddlePartMultiPicturesFragment : CourseMiddleBaseFragment<CourseFragmentCourseMiddleMultiPicturesBinding, BaseViewModel>() {
    /**
     * Empty string when there are no arguments or no index was stored.
     */
    val index: String by lazy { arguments?.getString(indexKey).orEmpty() }
    /**
     * Null when the argument is missing or is not an ImageInfo; every use below goes through a
     * safe call, so a null here means no picture URI and no voice setup.
     */
    val oneModule: ImageInfo? by lazy { arguments?.getSerializable(imageInfoKey) as? ImageInfo }

    companion object {
        const val moduleTypeKey = "key_module_type"
        const val imageInfoKey = "key_image_info"
        const val indexKey = "key_index"

        /**
         * oneModule and index go in the arguments bundle too, so an instance recreated by the
         * system keeps them.
         */
        fun newInstance(oneModule: ImageInfo, index: String, moduleId: String, moduleType: StageType, isModuleEnd: Boolean, isModuleStart: Boolean) = CourseMiddlePartMultiPicturesFragment().apply {
            val args = Bundle().apply {
                putSerializable(imageInfoKey, oneModule)
                putString(indexKey, index)
                putString(argKeyModuleId, moduleId)
                putSerializable(moduleTypeKey, moduleType)
                putBoolean(argKeyIsModuleEnd, isModuleEnd)
                putBoolean(argKeyIsModuleStart, isModuleStart)
            }
            arguments = args
        }
    }

    override val Type: StageType get() {
        // Falls back to DalteNixStage when the argument is missing or is not a StageType.
        val moduleType = arguments?.getSerializable(moduleTypeKey) as? StageType
        return moduleType ?: StageType.DalteNixStage
    }

    override fun createViewModel(): BaseViewModel {
        // Koin's viewModel() returns a lazy delegate; reading value resolves the instance right
        // away.
        return viewModel<BaseViewModel>().value
    }

    override fun initView() {}

    override fun initData() {}

    override fun initViews() {
        val mContentImageMutiPictureVoice =
            PathUtils.resolvePath(oneModule?.contentImageLocalPath, oneModule?.contentImageUrl)
        // Loading waits for a layout pass so the request can be resized to the view's real size;
        // the listener removes itself after its first run.
        binding?.imgCourseMutiPictureVoiceBg?.addOnLayoutChangeListener(ImageLayoutListener(mContentImageMutiPictureVoice, this))
        oneModule?.let {
            // A null local voice path skips this block, so the play button keeps the visibility
            // the layout gave it.
            it.contentVoiceLocalPath?.let { voicePath ->
                if (voicePath.isEmpty()) {
                    binding?.apply {
                        imgCourseMutiPictureVoicePlay.visibility = View.GONE
                    }
                } else {
                    binding?.apply {
                        imgCourseMutiPictureVoicePlay.visibility = View.VISIBLE
                    }
                    binding?.apply {
                        // A tap replays the voice and sends a tracking event with moduleId and
                        // questionId, which this class does not declare.
                        imgCourseMutiPictureVoicePlay.setOnClickListener {
                            playVoice()
                            //埋点事件
                            val trackParams = mapOf("module_id" to moduleId, "question_id" to questionId)
                            trackEvent(pageCode = "yw_many_picture", eventCode = "bc_guide_audio", extraData = trackParams)
                        }
                    }
                }
            }
        }
        // The tip starts hidden and only appears when playback reports state 1.
        stopFlowTipAnimation()
        binding?.txtCourseMutiPicturePageIndex?.text = index
    }

    /**
     * 帧动画更新 voice animation
     *
     * @param showAnim
     */
    fun updateVoiceAnimation(showAnim: Boolean) {
        Log.e("qzx", "  $index")
        // Returns early when the view is gone, such as after the binding was cleared.
        if (binding?.imgCourseMutiPictureVoicePlay == null) {
            return
        }
        // true calls updateVoiceIcon, false calls refreshVoiceView on the play button.
        if (showAnim) {
            binding?.apply {
                imgCourseMutiPictureVoicePlay?.updateVoiceIcon()
            }
        } else {
            binding?.apply {
                imgCourseMutiPictureVoicePlay?.refreshVoiceView()
            }
            (Logger.e("CourseMiddlePartMultiPicturesFragment     animationDrawable?.stop()", "qzx"))
        }
    }

    /**
     * 显示流程提示动画
     */
    fun showFlowTipAnimation() {
        binding?.courseMutiPictureFlowTip?.setVisible()
        binding?.courseMutiPictureFlowTip?.let { LottieUtils.playAnimation(it, "course_pic_next_tip.json") }
    }

    /**
     * 停止流程提示动画
     */
    fun stopFlowTipAnimation() {
        binding?.courseMutiPictureFlowTip?.cancelAnimation()
        binding?.courseMutiPictureFlowTip?.setGone()
    }

    override fun onPause() {
        super.onPause()
        // Pauses only when playback is not already paused.
        if (!MusicPlayerManager.isPausedStatic()) {
            MusicPlayerManager.pausePlaybackStatic()
        }
        stopFlowTipAnimation()
    }

    override fun onStop() {
        super.onStop()
        MusicPlayerManager.clearPlaylist()
    }

    override fun onResume() {
        // The voice is started before super.onResume, so every return to this page plays it again
        // from position 0.
        playVoice()
        super.onResume()
    }

    private fun playVoice() {
        val mContentVoiceMutiPictureVoice =
            PathUtils.resolvePath(oneModule?.contentVoiceLocalPath, oneModule?.contentVoiceUrl)
        //语音引导点击
        if (mContentVoiceMutiPictureVoice != null) {
            // Arguments are the resolved path, its file name, a 0 and the listener below.
            MusicPlayerManager.playMedia(
                mContentVoiceMutiPictureVoice,
                FileNameUtils.getFileName(mContentVoiceMutiPictureVoice),
                0,
                object : AudioPlayerListenerAdapter(0) {
                    override fun onLoadState(url: String?, id: String?, state: Int) {
                        // State 3 animates the icon and states 1 or 2 reset it; any other state
                        // leaves the icon as it is. The tip shows only for state 1 and is hidden
                        // for every other state, so state 2 resets the icon and hides the tip,
                        // while state 1 resets it and shows the tip.
                        if (3 == state) {
                            updateVoiceAnimation(true)
                        } else if (1 == state || 2 == state) {
                            updateVoiceAnimation(false)
                        }
                        if (state == 1) {
                            showFlowTipAnimation()
                        } else {
                            stopFlowTipAnimation()
                        }
                        // Logs position and duration, calling getPositionAndDuration twice.
                        Log.e(
                            "qzx",
                            MusicPlayerManager.getPositionAndDuration()[0].toString() + "+ " + MusicPlayerManager.getPositionAndDuration()[1] + "  state " + state
                        )
                    }
                }
            )
        }
    }

    class ImageLayoutListener(
        private val imageUrl: String?,
        private val fragment: CourseMiddlePartMultiPicturesFragment,
    ) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            val uri =  imageUrl?.let { Uri.parse(it) }
            // For left 0, right 1080, top 0, bottom 600 the request is resized to 1080 by 600.
            val width = right - left
            val height = bottom - top
            // With a zero width or height no resize size exists, so the raw string is handed to
            // setImageURI instead.
            if (width != 0 && height != 0) {
                val request =
                    ImageRequestBuilder.newBuilderWithSource(uri).setResizeOptions(ResizeOptions(width, height)).build()
                // Passing the current controller lets Fresco reuse it rather than build a new one
                // from scratch.
                val controller = Fresco.newDraweeControllerBuilder().setOldController(fragment.binding?.imgCourseMutiPictureVoiceBg?.controller)
                controller.setImageRequest(request)
                val mDraweeController = controller.build()
                fragment.binding?.imgCourseMutiPictureVoiceBg?.controller = mDraweeController
            } else {
                fragment.binding?.imgCourseMutiPictureVoiceBg?.setImageURI(imageUrl)
            }
            // Removing itself here keeps later layout changes from reloading the picture.
            fragment.binding?.imgCourseMutiPictureVoiceBg?.removeOnLayoutChangeListener(this)
        }

    }
}
