/*
 * Shows the opening screen of a course unit: each time the fragment resumes, it sets the unit
 * name, loads the opening cartoon and plays the opening audio, all supplied by the view model.
 * newInstance stores the unit type and review flag through bundle delegates and keeps info in a
 * plain field, which createViewModel hands to the view model. An event-bus subscription lives from
 * onCreate to onDestroy and pauses or resumes playback around a retain dialog. Several audio
 * callbacks and a tap on the name fire onModuleEndCallback.
 */
package com.ks.belvabex.course.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.base.FragmentNullableBundleDelegate
import app.holder.EventBusHolder
import app.music.MusicPlayerManager
import app.util.Logger
import app.util5.ShortVoiceUtil
import util.setOnClickDebouncing
import audio.player.AudioPlayerListenerAdapter
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.course.databinding.CourseSingleNormalUnitOpenFragmentLayoutBinding
import com.ks.belvabex.course.model.bean.UnitTypeInfo
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.viewmodel.CourseUnitOpenViewModelImpl
import image.ImageLoader
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class CourseNormalUnitOpenFragment : CourseMiddleBaseFragment<CourseSingleNormalUnitOpenFragmentLayoutBinding, CourseUnitOpenViewModelImpl>() {

    private var unitInfo: UnitTypeInfo? = null
    override val Type: StageType get() {
        return StageType.StageFour
    }

    /**
     * Set on the first initViews call and never reset, so later view rebuilds skip the review-mode
     * branch.
     */
    private var introShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required for onRetainDialogEvent to receive events; paired with the unregister in
        // onDestroy.
        EventBusHolder.getInstance()?.register(this)

    }

    override fun onDestroy() {
        EventBusHolder.getInstance()?.unregister(this)

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Stops all audio when the page is covered; onResume restarts it from the beginning
        // through updateViews.
        ShortVoiceUtil.stopPlaying()
        MusicPlayerManager.clearPlaylist()
    }

    override fun onResume() {
        super.onResume()
        Logger.e("course_unit_open_fragment-onResume--------","########")
        updateViews()

    }
    @Subscribe
    fun onRetainDialogEvent(event: BusMsg<Int>) {
        // 检查当前生命周期状态
        if (view == null || viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED) {
            // Events that arrive while the page is not resumed are dropped, not queued, so a
            // dialog cannot restart audio on a hidden page.
            return
        }
        // Any other code is ignored.
        when (event.code) {
            BusMsg.COURSE_DETAIN_DIALOG_SHOW -> {
                ShortVoiceUtil.stopPlaying()

                MusicPlayerManager.pausePlaybackStatic()
            }

            BusMsg.COURSE_DETAIN_DIALOG_STAY_EVENT -> {
                MusicPlayerManager.play()
            }
        }
    }
    /**
     * Both values are nullable, so isReview is compared with == true and null counts as not
     * review.
     */
    private var unitType by FragmentNullableBundleDelegate<Int>()
    private var isReview by FragmentNullableBundleDelegate<Boolean>()


    //创建课程单元打开界面
    companion object FACTORY {
        fun newInstance(unitType:Int,review:Boolean,info: UnitTypeInfo?): CourseNormalUnitOpenFragment {
            val fragment = CourseNormalUnitOpenFragment()
            fragment.unitType = unitType
            fragment.isReview = review
            // Kept as a plain field rather than in the bundle; createViewModel reads it.
            fragment.unitInfo = info
            return fragment
        }
    }

    override fun createViewModel(): CourseUnitOpenViewModelImpl {
        // unitInfo may be null here if the fragment was built without info.
        return viewModel<CourseUnitOpenViewModelImpl> { parametersOf(unitInfo) }.value
    }

    override fun initView() {

    }

    override fun initData() {

    }

    private fun updateViews() {
        binding?.tvCourseSingleName?.text = viewModel?.getUnitTypeName()
        // The path only has to contain "gif" somewhere, e.g. "x/open.gif" takes loadGif; a null
        // path takes the else branch.
        if (viewModel?.getOpenCartoonPath()?.contains("gif") == true){
            binding?.sdvOpenUnitBg?.let {
                ImageLoader.loadGif(it, viewModel?.getOpenCartoonPath()?:"")
            }
        }else{
            binding?.sdvOpenUnitBg?.let {
                it.setImageURI(viewModel?.getOpenCartoonPath())
            }

        }

        // Clears and pauses earlier playback first, so the opening audio does not overlap it.
        MusicPlayerManager.clearPlaylist()
        MusicPlayerManager.pauseStatic()
        ShortVoiceUtil.stopPlaying()
       // The source id is the current time in milliseconds, so each resume passes a fresh id.
       MusicPlayerManager.playMedia(viewModel?.getOpenAudioPath(),System.currentTimeMillis().toString(),0L,object:AudioPlayerListenerAdapter(){
           override fun onError(
               sourceId: String?,
               url: String?,
               error: Throwable?
           ) {
             // onModuleEndCallback is invoked from error, prepare and source switch, so one playback can
             // invoke it more than once.
             onModuleEndCallback?.invoke()
           }

           override fun onPrepare(id: String?, path: String?) {
             onModuleEndCallback?.invoke()
           }

           override fun onSourceSwitch(oldSource: String?, newSource: String?, reason: String?) {
               onModuleEndCallback?.invoke()

               // In review mode this re-enables Next after initViews disabled it.
               if(isReview==true){
                   (activity as? CourseMiddleActivity)?.setNextEnabled(true,true)
               }
           }

       })

    }




    override fun initViews() {

        // The Next disabling runs only once per fragment instance.
        binding?.tvCourseSingleName?.setOnClickDebouncing {
            // A tap on the unit name ends the module immediately, without waiting for the audio.
            onModuleEndCallback?.invoke()
        }
        if (!introShown) {
            introShown = true

            if(isReview == true){
                (activity as? CourseMiddleActivity)?.setNextEnabled(false)
            }
        }
    }

}
