/*
 * Shows a pet reminder with greeting audio and a looping animation, and lets the user keep the
 * current companion or switch to this pet. The view model is built through Koin, using
 * FragmentProvider, ViewModelStoreProvider and ViewModelFactoryProvider, all tied to this
 * fragment. Tapping the change button calls updateAccompany with the pet and stage ids. Any later
 * emission of petInfoState finishes the activity. Close and no-change simply finish.
 */
package com.ks.belvabex.course.ui.fragment.pet

import android.animation.ValueAnimator
import androidx.fragment.app.createViewModelLazy
import org.koin.android.ext.android.getKoinScope
import util.setThrottledClickListener
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.course.databinding.CourseFragmentNewPetRemindBinding
import com.ks.belvabex.course.model.bean.NewPetInfo
import com.ks.belvabex.course.viewmodel.NewPetInfoViewModelImpl
import diskcache.DiskManagerBase
import app.music.MusicPlayerManager
import java.io.File
import java.io.FileInputStream

@Deprecated("1.4废弃")
class NewPetRemindFragment : AbsFragment<CourseFragmentNewPetRemindBinding, NewPetInfoViewModelImpl>() {

    companion object {
        fun newInstance(): NewPetRemindFragment {
            return NewPetRemindFragment()
        }
    }

    private lateinit var petFolder: File

    private var petInfo: NewPetInfo? = null

    // 按 Koin 的方式为当前 Fragment 创建 ViewModel
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun createViewModel(): NewPetInfoViewModelImpl {
        // The owner producer returns this fragment, so both the store and the factory come from
        // its lifecycle.
        val ownerProducer = FragmentProvider(this)
        val scope = getKoinScope()
        val factoryProducer = ViewModelFactoryProvider(ownerProducer, null, null, scope)
        // Reading .value builds the view model at once instead of leaving it lazy.
        return createViewModelLazy(
            NewPetInfoViewModelImpl::class,
            ViewModelStoreProvider(ownerProducer),
            factoryProducer = factoryProducer
        ).value
    }

    override fun initView() {
        // Every state value, whatever it holds, closes the activity.
        viewModel?.petInfoState?.observe(this) { uiState ->
            activity?.finish()
        }
    }

    override fun initData() {
        petFolder = DiskManagerBase.getInstance().getType(277).getFolder()

        petInfo = arguments?.getParcelable("new_pet_info_data")
        petInfo?.let {
            val audioFile = File(petFolder, it.greetAudioLocalPath)
            // Uses the cached file when present; otherwise it falls back to the remote
            // greetAudioUrl, and to "" when that is null.
            val audioPath = if (audioFile.exists()) audioFile.absolutePath else it.greetAudioUrl ?: ""
            MusicPlayerManager.playMedia(audioPath, "-1", 0L, null)
            // The animation file is not checked here; playPetAnimation skips loading when the file
            // is absent or is not ".json".
            playPetAnimation(it.petCartoonLocalPath,
                {},
                {}
            )
        }
    }

    override fun initViews() {
        binding?.ivClose?.setThrottledClickListener(true) {
            activity?.finish()
        }

        binding?.tvNoChange?.setThrottledClickListener(true) {
            activity?.finish()
        }

        binding?.tvChange?.setThrottledClickListener(true) {
            petInfo?.let {
                // The result comes back through petInfoState, which initView observes.
                viewModel?.updateAccompany(it.petId, it.stageId)
            }
        }
    }

    private fun playPetAnimation(remoteUrl: String?, start: () -> Unit, end: () -> Unit) {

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
            // Unlike CurrentPetFragment, no failure listener is set, so a load failure never calls
            // end.
            lottieView.addAnimatorListener(NewPetAnimatorListener(start, end))
            lottieView.playAnimation()
        }

    }


}
