/*
 * Shows one picture-book page of a course stage: it reads its module, index, name and stage type
 * from the arguments that createFragment builds, loads the module cover into the background view,
 * and plays the cover voice through MusicPlayerManager. onResume posts the voice playback 200 ms
 * later, and onPause cancels that post and clears the playlist, so only a page that stays resumed
 * and user-visible starts its voice. The EventBus subscription runs from onCreate to onDestroy.
 * The retain-dialog handler therefore checks the view lifecycle itself before it pauses or resumes
 * playback. The playback listener hides the flow tip when playback starts and shows an animated
 * tip when the source switches.
 */
package com.ks.belvabex.course.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import app.holder.EventBusHolder
import app.music.MusicPlayerManager
import media.LottieUtils
import path.PathUtils
import app.util.setGone
import app.util.setVisible
import audio.player.AudioPlayerListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseFragmentCourseMiddleDalteNixFirstBinding
import com.ks.belvabex.course.model.bean.PictureBooksModule
import com.ks.belvabex.course.ui.view.VoiceTagView
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CourseMiddlePartDalteNixFirstFragment :
    CourseMiddleBaseFragment<CourseFragmentCourseMiddleDalteNixFirstBinding, BaseViewModel>(),
    View.OnClickListener {
    var pictureBooksModule: PictureBooksModule? = null
    var name: String? = null
    /**
     * Bundle keys that createFragment writes and that initViews and Type read back, so both sides
     * must use the same key.
     */
    private val indexKey = "key-index"
    private val nameKey = "key_name"
    private val moduleTypeKey = "key_module_type"
    /**
     * With non-null arguments, getInt returns 0 for a missing key, so -1 remains only when
     * arguments is null.
     */
    var index: Int = -1

    /**
     * Falls back to DalteNixStage when no stage type was passed.
     */
    override val Type: CourseMiddleBaseFragment.StageType
        get() = arguments?.getSerializable(moduleTypeKey) as? CourseMiddleBaseFragment.StageType
            ?: CourseMiddleBaseFragment.StageType.DalteNixStage

    /**
     * Assigned in initViews, so earlier playback callbacks that use it do nothing.
     */
    private var flowTipView: LottieAnimationView? = null
    private var voiceTagView: VoiceTagView? = null
    /**
     * Checks userVisibleHint when it runs, not when it is posted, so a page hidden during the 200
     * ms delay stays silent.
     */
    private val coverVoiceRunnable = Runnable {
        if (userVisibleHint) {
            playCoverVoice()
        }
    }

    companion object {
        /**
         * pMoudleId is stored under nameKey and later shown as the page name, and isModuleStart is
         * false unless the caller passes it.
         */
        fun createFragment(
            oneModule: PictureBooksModule, index: Int, moduleId: String,
            pMoudleId: String?,
            moduleType: CourseMiddleBaseFragment.StageType, isModuleEnd: Boolean, isModuleStart: Boolean = false,
        ): CourseMiddlePartDalteNixFirstFragment {
            val fragment = CourseMiddlePartDalteNixFirstFragment()
            val bundle = Bundle()
            bundle.putSerializable(fragment.argKeyModule, oneModule)
            bundle.putString(fragment.argKeyModuleId, moduleId.toString())
            bundle.putInt(fragment.indexKey, index)
            bundle.putString(fragment.nameKey, pMoudleId)
            bundle.putSerializable(fragment.moduleTypeKey, moduleType)
            bundle.putBoolean(fragment.argKeyIsModuleEnd, isModuleEnd)
            bundle.putBoolean(fragment.argKeyIsModuleStart, isModuleStart)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun createViewModel(): BaseViewModel = getViewModel()

    override fun initView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       // Registered for the whole fragment lifetime, so events also arrive while paused, which is
       // why onRetainDialogEvent checks the lifecycle state.
       EventBusHolder.getInstance()?.register(this)
    }

    override fun onDestroy() {
        EventBusHolder.getInstance()?.unregister(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Removes a pending cover-voice post so it cannot start after the page is left, then
        // clears the shared player's playlist.
        rootView?.removeCallbacks(coverVoiceRunnable)
        MusicPlayerManager.clearPlaylist()
    }

    override fun onResume() {
        // When rootView is null nothing is posted, and the cover voice is not played on this
        // resume.
        rootView?.postDelayed(coverVoiceRunnable, 200)
        super.onResume()
    }

    @Subscribe
    fun onRetainDialogEvent(event: BusMsg<Int>) {
        // If the view has not been created, the state is null and the handler returns, so only a
        // page whose view is RESUMED reacts to the dialog.
        if (viewLifecycleOwnerLiveData.value?.lifecycle?.currentState != Lifecycle.State.RESUMED) return
        if (event.code == BusMsg.COURSE_DETAIN_DIALOG_SHOW) {
            MusicPlayerManager.pausePlaybackStatic()
        }
        if (event.code == BusMsg.COURSE_DETAIN_DIALOG_STAY_EVENT) {
            MusicPlayerManager.play()
        }
    }

    override fun initData() {

    }

    override fun initViews() {
        index = arguments?.getInt(indexKey) ?: -1
        name = arguments?.getString(nameKey)
        pictureBooksModule = arguments?.getSerializable(argKeyModule) as PictureBooksModule
        pictureBooksModule?.let { module ->
            val localPath = PathUtils.resolvePath(
                module.coverLocalPath, module.coverUrl
            )

            // Load the cover sized to the view once it has been laid out
            view?.findViewById<SimpleDraweeView>(R.id.sdv_bg)?.also {
                // Waits for a layout pass so the decode can be resized to the real view size.
                it.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        iv: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        val uri = localPath?.let { Uri.parse(it) }
                        val width = right - left
                        val height = bottom - top
                        // For example, a 720x1280 view decodes the cover at 720x1280; a zero width
                        // or height falls back to setImageURI without resizing.
                        if (width != 0 && height != 0) {
                            val request = ImageRequestBuilder.newBuilderWithSource(uri)
                                .setResizeOptions(ResizeOptions(width, height))
                                .build()

                            val controllerBuilder: PipelineDraweeControllerBuilder =
                                Fresco.newDraweeControllerBuilder().setOldController(it.controller)
                            it.controller = controllerBuilder.setImageRequest(request).build()
                        } else
                            it.setImageURI(localPath)

                        // The listener removes itself after its first call, so the cover is set
                        // only once per initViews.
                        it.removeOnLayoutChangeListener(this)
                    }

                })
            }
        }
        binding?.tvName?.text = name
        flowTipView = view?.findViewById(R.id.iv_flow_tip)
        // The tip stays hidden until the player reports a source switch.
        flowTipView?.setGone()
    }

    fun updateAnimation(showAnim: Boolean) {

    }

    private fun playCoverVoice() {
        pictureBooksModule?.let {
            val path = PathUtils.resolvePath(
                it.coverVoiceLocalPath, it.coverVoiceUrl
            )
            path?.let { url ->
                if (url == MusicPlayerManager.getCurrentPathStatic() && MusicPlayerManager.isPlayingStatic()) {
                    MusicPlayerManager.play()
                } else {
                    MusicPlayerManager.playMedia(
                        url,
                        "99",
                        0L,
                        object : AudioPlayerListenerAdapter() {

                            override fun onPlayStart(source: String, position: Long) {
                                flowTipView?.setGone()
                            }

                            // also returns flowTipView itself, so setVisible runs only after the
                            // animation asset has been set, and is skipped when the view is null.
                            override fun onSourceSwitch(
                                from: String, to: String, currentPos: String
                            ) {
                                flowTipView?.also {
                                    LottieUtils.setAnimation(
                                        it, "course_pic_next_tip.json"
                                    )
                                }?.setVisible()

                            }

                            override fun onCompletion(source: String, playerInfo: String) {
                            }
                        })
                }
            }
        }
    }

    override fun onClick(v: View?) {

    }

}
