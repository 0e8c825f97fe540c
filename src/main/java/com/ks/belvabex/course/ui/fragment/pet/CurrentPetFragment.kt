/*
 * Shows a pet's looping Lottie animation and plays its greeting audio from a disk cache folder,
 * then closes the host activity on a tap, on skip, or when the audio source switches. initData
 * reads the NewPetInfo that newInstance put in the arguments and resolves both local paths under
 * petFolder. It starts playback only when both files exist and otherwise finishes the activity.
 * WeakFragmentCallback holds the fragment weakly, so the audio player's listener does not keep it
 * reachable. petFolder is assigned in initData and must be set before playPetAnimation reads it.
 */
package com.ks.belvabex.course.ui.fragment.pet

import android.animation.ValueAnimator
import android.os.Bundle
import audio.player.AudioPlayerListenerAdapter
import util.setThrottledClickListener
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.course.databinding.CourseFragmentCurrentPetBinding
import com.ks.belvabex.course.model.bean.NewPetInfo
import diskcache.DiskManagerBase
import app.util.Logger
import app.music.MusicPlayerManager
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference

class CurrentPetFragment : AbsFragment<CourseFragmentCurrentPetBinding, BaseViewModel>() {

    companion object {
        /**
         * Stores petInfo under "new_pet_info_data", the key initData reads back, so the data
         * travels in the fragment arguments rather than a field.
         */
        fun newInstance(petInfo: NewPetInfo): CurrentPetFragment {
            return CurrentPetFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("new_pet_info_data", petInfo)
                }
            }
        }

        /**
         * Passed to MusicPlayerManager as its listener. If the fragment has already been
         * collected, get() returns null and the callback does nothing.
         */
        class WeakFragmentCallback(val currentPetFragment: WeakReference<CurrentPetFragment>) :
            AudioPlayerListenerAdapter(0) {
            override fun onSourceSwitch(
                latestSource: String?,
                currentAudioUrl: String?,
                previousAudioUrl: String?
            ) {
                // Any source switch, whatever the URLs, ends this screen.
                currentPetFragment.get()?.stopPetAnimationAndFinish()
            }
        }
    }

    private lateinit var petFolder: File

    private var currentPetInfo: NewPetInfo? = null

    override fun createViewModel(): BaseViewModel? {
        return null
    }

    override fun initView() {
    }

    override fun initData() {
        // Both local paths in NewPetInfo are relative to this folder.
        petFolder = DiskManagerBase.getInstance().getType(277).getFolder()

        // 只展示，不领取
        currentPetInfo = arguments?.getParcelable("new_pet_info_data")
        // Without arguments, currentPetInfo is null and nothing plays; the activity stays open
        // until the user taps.
        currentPetInfo?.let { petInfo ->
            if (petInfo.petCartoonLocalPath == null || petInfo.greetAudioLocalPath == null) {
                Logger.error("currentPetInfo.petCartoonLocalPath ==null 为啥子？？？？")
                return
            }
            val animFile = File(petFolder, petInfo.petCartoonLocalPath)
            val audioFile = File(petFolder, petInfo.greetAudioLocalPath)

            // If either file is missing, the activity is finished rather than showing a partial
            // greeting.
            if (animFile.exists() && audioFile.exists()) {
                // The start and end callbacks are no-ops, so the animation loops until the screen
                // closes.
                playPetAnimation(
                    petInfo.petCartoonLocalPath,
                    {},
                    {}
                )

                MusicPlayerManager.playMedia(
                    audioFile.absolutePath,
                    "-1",
                    0L,
                    WeakFragmentCallback(WeakReference(this))
                )

            } else {
                activity?.finish()
            }
        }
    }

    override fun initViews() {
        binding?.petContainer?.setThrottledClickListener(true) {
            activity?.finish()
        }

        binding?.tvCourseDialogSkip?.setOnClickListener {
            activity?.finish()
        }
    }

    /**
     * Clears the pet view's listeners before finishing. If binding or ivPet is null, the activity
     * is not finished here.
     */
    private fun stopPetAnimationAndFinish() {
        binding?.ivPet?.let {
            it.removeAllAnimatorListeners()
            activity?.finish()
        }
    }

    /**
     * remoteUrl is a path relative to petFolder. Only an existing file whose name ends in ".json"
     * is loaded; otherwise no animation is set before playAnimation.
     */
    private fun playPetAnimation(remoteUrl: String?, start: () -> Unit, end: () -> Unit) {

        // Removing old listeners first keeps repeated calls from stacking callbacks.
        binding?.ivPet?.let { lottieView ->
            lottieView.removeAllAnimatorListeners()
            remoteUrl?.let {
                val file = File(petFolder, remoteUrl)
                if (file.exists() && file.name.endsWith(".json")) {
                    lottieView.setAnimation(FileInputStream(file), file.name)
                }
            }

            // 无限循环播放
            lottieView.repeatMode = ValueAnimator.RESTART // 每次从头开始
            lottieView.repeatCount = ValueAnimator.INFINITE // 无限循环
            lottieView.addAnimatorListener(CurrentPetAnimatorListener(start, end))
            // 动画加载失败时按结束处理
            lottieView.setFailureListener {
                end()
            }

            lottieView.playAnimation()
        }

    }


}
