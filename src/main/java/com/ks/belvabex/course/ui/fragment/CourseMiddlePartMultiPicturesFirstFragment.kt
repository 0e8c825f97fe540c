/*
 * Shows one picture page of a course stage: the cover image, a button that replays the cover's
 * voice clip, a caption with the module name, and an animated tip that can be shown or hidden.
 * newInstance packs every input into the arguments bundle, and the lazy fields read it back on
 * first use. initViews loads the cover once the image view has a size and wires the voice button.
 * Playback starts on each resume or tap, and the player's load-state callback then switches the
 * voice icon and the tip.
 */
package com.ks.belvabex.course.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import audio.player.AudioPlayerListenerAdapter
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.course.databinding.CourseFragmentCourseMiddleMultiPicturesFirstBinding
import com.ks.belvabex.course.model.bean.MultipleModule
import media.LottieUtils
import path.PathUtils
import app.music.MusicPlayerManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.Logger
import app.util.setGone
import app.util.setVisible

class CourseMiddlePartMultiPicturesFirstFragment :
    CourseMiddleBaseFragmentWithCallback<CourseFragmentCourseMiddleMultiPicturesFirstBinding, BaseViewModel>() {

    override fun initView() {
    }

    /**
     * Lazy, so the bundle is read once and the result is cached, even a null one when arguments
     * were never set.
     */
    val moduleName: String? by lazy {
        readModuleNameArgument()
    }

    val module: MultipleModule? by lazy {
        readModuleArgument()
    }

    /**
     * Yields null when the bundle is missing, the key is absent, or the stored object is not a
     * MultipleModule.
     */
    private fun readModuleArgument(): MultipleModule? = arguments?.getSerializable(imageInfoKey).let {
        it as? MultipleModule
    }

    /**
     * Not cached: it is recomputed on every access and falls back to ManyPictureStage when no
     * StageType was stored.
     */
    override val Type: CourseMiddleBaseFragment.StageType get() = arguments?.getSerializable(moduleTypeKey).let {
        it as? CourseMiddleBaseFragment.StageType
    } ?: CourseMiddleBaseFragment.StageType.ManyPictureStage

    /**
     * Each branch acts only when the player's paused state matches. A request to show the
     * animation while the player is not paused, or to stop it while it is paused, leaves the icon
     * as it is.
     */
    fun setVoiceAnimation(showAnim: Boolean) {
        Log.e("ylc", "  " + index)
        if (showAnim) {
            if (MusicPlayerManager.isPausedStatic()) {
                binding?.imgCourseMutiPictureFirstVoicePlay?.updateVoiceIcon()
                Logger.e("CourseMiddlePartMultiPicturesFirstFragment     animationDrawable?.start()", "yjl")
            }
        } else {
            if (!MusicPlayerManager.isPausedStatic()) {
                binding?.imgCourseMutiPictureFirstVoicePlay?.refreshVoiceView()
                Logger.e("CourseMiddlePartMultiPicturesFirstFragment     animationDrawable?.stop()", "yjl")
            }
        }
    }

    companion object {
        const val moduleNameKey = "key_module_name"
        const val imageInfoKey = "key_image_info"
        const val indexKey = "key_index"
        const val moduleTypeKey = "key_module_type"
        /**
         * The argKey* names are read from the new instance because they are properties of the base
         * class rather than constants here.
         */
        fun newInstance(moduleId: String,oneModule: MultipleModule, index: Int, moduleName: String, moduleType: CourseMiddleBaseFragment.StageType, isModuleEnd: Boolean, isModuleStart: Boolean): CourseMiddlePartMultiPicturesFirstFragment {
            val courseMiddlePartMultiPicturesFirstFragment = CourseMiddlePartMultiPicturesFirstFragment()
            val bundle = Bundle()
            bundle.putString(moduleNameKey, moduleName)
            bundle.putInt(indexKey, index)
            bundle.putSerializable(imageInfoKey, oneModule)
            bundle.putSerializable(moduleTypeKey, moduleType)
            bundle.putBoolean(courseMiddlePartMultiPicturesFirstFragment.argKeyIsModuleEnd, isModuleEnd)
            bundle.putBoolean(courseMiddlePartMultiPicturesFirstFragment.argKeyIsModuleStart, isModuleStart)
            bundle.putString(courseMiddlePartMultiPicturesFirstFragment.argKeyModuleId, moduleId)
            courseMiddlePartMultiPicturesFirstFragment.arguments = bundle
            return courseMiddlePartMultiPicturesFirstFragment
        }

    }

    /**
     * Null when there is no bundle, and -1 when the bundle lacks the index key.
     */
    val index: Int? by lazy {
        arguments?.getInt(indexKey, -1)
    }

    private fun readModuleNameArgument(): String? = arguments?.getString(moduleNameKey)

    override fun initData() {

    }

    override fun createViewModel(): BaseViewModel = viewModel<BaseViewModel>().value

    override fun initViews() {
        // May be null, which then yields a null Uri below.
        val url = PathUtils.resolvePath(module?.coverLocalPath, module?.coverUrl)

        // Load the cover resized to the view once its laid-out size is known
        binding?.imgCourseMutiPictureFirstLeft?.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            // The listener removes itself at the end, so the cover loads only on the first layout
            // pass and later size changes do not reload it.
            override fun onLayoutChange(view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                val uri = url?.let { Uri.parse(it) }
                val imgRealWidth = right - left
                val imgRealHeight = bottom - top
                // The decode is resized to the laid-out size, so a view spanning left 0 to right
                // 540 and top 0 to bottom 360 requests a 540x360 image. If either size is zero,
                // the plain URI is loaded without resizing.
                if (imgRealWidth != 0 && imgRealHeight != 0) {
                    val imageRequest =
                            com.facebook.imagepipeline.request.ImageRequestBuilder
                                .newBuilderWithSource(uri)
                                .setResizeOptions(com.facebook.imagepipeline.common.ResizeOptions(imgRealWidth, imgRealHeight))
                                .build()
                    val controller =
                            com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder()
                                .setOldController(binding?.imgCourseMutiPictureFirstLeft?.controller)
                                .setImageRequest(imageRequest)
                                .build()
                    binding?.imgCourseMutiPictureFirstLeft?.controller = controller
                } else {
                    binding?.imgCourseMutiPictureFirstLeft?.setImageURI(url)
                }
                binding?.imgCourseMutiPictureFirstLeft?.removeOnLayoutChangeListener(this)
            }
        })
        binding?.imgCourseMutiPictureFirstVoicePlay?.setOnClickListener {
            playCoverVoice()
        }

        // Starts the page with the tip hidden; it appears only after a player callback with state
        // 1.
        hideFlowTip()
        binding?.txtCourseMutiPictureFirstTips?.text = moduleName
    }

    fun hideFlowTip() {
        // Stops the Lottie animation first so it does not keep running while the view is gone.
        binding?.courseMutiPictureFirstFlowTip?.cancelAnimation()
        binding?.courseMutiPictureFirstFlowTip?.let {
            it.setGone()
        }
    }

    fun showFlowTip() {
        binding?.courseMutiPictureFirstFlowTip?.let {
            it.setVisible()
        }

        binding?.courseMutiPictureFirstFlowTip?.let {
            LottieUtils.playAnimation(it, "course_pic_next_tip.json")
        }
    }

    override fun onPause() {
        super.onPause()
        hideFlowTip()
    }

    private fun playCoverVoice() {
        val voicePath = PathUtils.resolvePath(module?.coverVoiceLocalPath, module?.coverVoiceUrl)
        // With no resolvable path, nothing plays and no callbacks arrive, so the icon and tip stay
        // as they are.
        voicePath?.let {
            MusicPlayerManager.playMedia(it, "-1", 0L, object : AudioPlayerListenerAdapter() {
                override fun onLoadState(tip: String?, url: String?, state: Int) {
                    // State 3 turns the icon animation on, while states 1 and 2 turn it off. Any
                    // other state leaves the icon untouched.
                    if (3 == state) {
                        setVoiceAnimation(true)
                    } else if (1 == state || 2 == state) {
                        setVoiceAnimation(false)
                    }
                    // Only state 1 shows the tip; every other state, including 3, hides it.
                    if (state == 1) {
                        showFlowTip()
                    } else {
                        hideFlowTip()
                    }
                    Log.e(
                        "ylc", "${MusicPlayerManager.getPositionAndDuration()[0]}+ " +
                            "${MusicPlayerManager.getPositionAndDuration()[1]}" +
                            "  state " + "${state}"
                    )
                }
            })
        }
    }


    override fun onResume() {
        Logger.e("CourseMiddlePartMultiPicturesFirstFragment  onResume()  playVoive()", "yjl")
        // Runs on every resume, so coming back to this page plays the cover voice again.
        playCoverVoice()
        super.onResume()
    }
}
