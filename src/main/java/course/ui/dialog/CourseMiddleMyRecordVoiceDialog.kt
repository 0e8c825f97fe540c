/*
 * Shows a centered dialog after a recording step that cannot be cancelled, and builds it all in
 * the class's init block. When both a recorded path and a URL are given, it shows the recorded
 * image and plays the recorded voice behind a stem animation. The next, restart and my-voice
 * controls stay disabled until playback ends and resetStemState enables them again. Otherwise it
 * hides the animation area, shows an image the activity picks and plays a default asset sound. The
 * playing flag is shared by the animation's click handler, playStemAnimation's end callback and
 * stopStemPlayback.
 */
package course.ui.dialog

import com.orhanobut.dialogplus.DialogPlus
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import animation.setAnimationAsset
import image.ImageLoader
import app.music.MusicPlayerManager
import app.util.setGone
import app.util.setOnClickDebounced
import app.util.setVisible
import app.util5.ShortVoiceUtil
import com.airbnb.lottie.LottieAnimationView
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.component.ui.R
import com.ks.belvabex.base.ktx.findViewById
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.orhanobut.dialogplus.DialogPlusBuilder
import com.orhanobut.dialogplus.ViewHolder
import com.ks.belvabex.base.R as BaseR
import com.ks.belvabex.course.R as CourseR

/**
 * playMyVoice is handed a completion callback, and it must call it for the my-voice button to work
 * again.
 */
class CourseMiddleMyRecordVoiceDialog(
    val autoStart: Boolean,
    val activity: CourseMiddleActivity,
    val playMyVoice: (() -> Unit) -> Unit,
    val onModuleEnd: () -> Unit,
    val onClickReRecord: () -> Unit,
    val recordedPath: String? = null,
    val recordedUrl: String? = null,
    val defaultLocalVoiceUrl: String,
) {

    /**
     * These views are kept as fields so that replayStem and stopStemPlayback can reach them after
     * construction.
     */
    private var nextArrow: ImageView? =null
    private var nextStep: TextView?=null
    private var nextStepLayout: View?=null
    private var restartLayout: View?=null
    private var restartView: View?=null
    private var myVoiceView: TextView?=null
    private var stemAnim : LottieAnimationView? =null


    init {

        // With cancel turned off and no cancel listener, only the next and restart controls close
        // the dialog.
        val dialog = DialogPlus.newDialog(activity).run {
            setMargin(0, 0, 0, 0)
            setContentHolder(ViewHolder(CourseR.layout.course_dialog_answer_question_with_my_read_result))
            setContentBackgroundResource(R.color.ui_color_transparent)
            setGravity(Gravity.CENTER)
            setOnCancelListener(null)
            setExpanded(false)
            setCancelable(false)
            create()
        }

        nextArrow = dialog.findViewById<ImageView>(CourseR.id.nextArrow)
        // The next arrow, the next text and the next layout all do the same thing: dismiss, then
        // call onModuleEnd.
        nextArrow?.setOnClickDebounced {
            dialog?.dismiss()
            onModuleEnd.invoke()

        }
        // Starts disabled; resetStemState enables it and swaps in the active arrow image, and the
        // default voice branch enables it directly.
        nextArrow?.isEnabled = false
        nextStep = dialog.findViewById<TextView>(CourseR.id.tvCourseDialogAnswerNextStep)
        nextStep?.setOnClickDebounced {
            dialog?.dismiss()
            onModuleEnd.invoke()

        }
        nextStepLayout =dialog.findViewById<View>(CourseR.id.llCourseDialogAnswerNextStep)
        nextStepLayout?.setOnClickDebounced {
            dialog?.dismiss()
            onModuleEnd.invoke()
        }
        restartLayout = dialog.findViewById<View>(CourseR.id.llCourseDialogAnswerRestart)
        // Restart calls onClickReRecord before it dismisses, which is the reverse of the next
        // controls.
        restartLayout?.setOnClickDebounced {
            onClickReRecord.invoke()
            dialog?.dismiss()
        }
        restartView = dialog.findViewById<View>(CourseR.id.tvCourseDialogAnswerRestart)
        restartView?.setOnClickDebounced {
            onClickReRecord.invoke()
            dialog?.dismiss()
        }
        myVoiceView = dialog.findViewById<TextView>(CourseR.id.tvCourseDialogAnswerMyVoice)


        // Both values must be non-empty. For example, a path with a null URL takes the default
        // branch.
        if (!TextUtils.isEmpty(recordedPath) && !TextUtils.isEmpty(recordedUrl)) {

            // nextArrow is already disabled from above, and the gray image marks that.
            // restartLayout is not changed here.
            nextStep?.isEnabled = false
            nextArrow?.setImageResource(CourseR.drawable.course_icon_single_course_normal_unit_next_gray)
            nextStepLayout?.isEnabled = false
            restartView?.isEnabled = false
            myVoiceView?.isEnabled = false
            stemAnim = dialog.findViewById<LottieAnimationView>(CourseR.id.ivCourseVoiceDialogIcon)
            stemAnim?.setVisible()
            val dialogAnwserResultPic=dialog.findViewById<SimpleDraweeView>(CourseR.id.sdvCourseDialogAnswerResult)
            val isFile = recordedUrl?.startsWith("file") ?: false
            val isNet = recordedUrl?.startsWith("http") ?: false

            if (isFile) {
                if(dialogAnwserResultPic!=null){
                    ImageLoader.loadFile(dialogAnwserResultPic,recordedUrl?:"")
                }


            } else  {
                if(isNet){
                    if(dialogAnwserResultPic!=null){
                        ImageLoader.loadHttp(dialogAnwserResultPic,recordedUrl?:"")
                    }
                }else{
                    if(dialogAnwserResultPic!=null){
                        ImageLoader.loadImage(dialogAnwserResultPic,recordedUrl?:"")
                    }

                }

            }
            dialog.findViewById<SimpleDraweeView>(CourseR.id.sdvCourseDialogAnswerResult)?.let {
                // The cast requires the image's parent to give it FrameLayout parameters, or it
                // throws ClassCastException.
                val layoutParams = it.layoutParams as FrameLayout.LayoutParams
                layoutParams.width = activity.resources.getDimension(BaseR.dimen.ksl_dp_218).toInt()
                layoutParams.height = activity.resources.getDimension(BaseR.dimen.ksl_dp_192).toInt()
                it.layoutParams = layoutParams
            }
            // Playback starts as soon as the dialog opens.
            playStemAnimation(activity, stemAnim, nextStep, nextStepLayout, restartLayout, restartView, myVoiceView,recordedPath)
            stemAnim?.setOnClickListener {
                // playing becomes true only once the delayed start runs with a non-null path, so a
                // tap before then takes the replay branch.
                if (playing) {
                    stopStemPlayback()
                } else {
                    playStemAnimation(activity, stemAnim, nextStep, nextStepLayout, restartLayout, restartView, myVoiceView,recordedPath)
                }
            }
        } else {
            // In the default branch the next arrow is usable at once and the stem animation area
            // is hidden.
            dialog.findViewById<View>(CourseR.id.flCourseFollowReadStemVoiceAnim)?.setGone()
            nextArrow?.isEnabled = true
            dialog.findViewById<SimpleDraweeView?>(CourseR.id.sdvCourseDialogAnswerResult)
                ?.let {
                   ImageLoader.loadImage(it,activity.getImageUrl(autoStart))
                }
            // The default sound is posted on the decor view with a 300 ms delay instead of being
            // played at once.
            activity.window.decorView.postDelayed({
                ShortVoiceUtil.playAsset(defaultLocalVoiceUrl)
            }, 300L)
        }

        dialog.show()

        // isPlay is a local captured by the listener. It lets only one playMyVoice call run at a
        // time until its callback clears it.
        var isPlay = false
        myVoiceView?.setOnClickListener {
            MusicPlayerManager.clearPlaylist()
            ShortVoiceUtil.stopPlaying()
            // The button is disabled before the isPlay check, and only the playMyVoice callback
            // enables it again.
            myVoiceView?.isEnabled = false
            if (isPlay) {
                return@setOnClickListener
            }
            isPlay = true
            playMyVoice {
                isPlay = false
                myVoiceView?.isEnabled = true
            }
        }
    }


    /**
     * The initializer runs after the init block, so any value set during construction would be
     * overwritten. The flag is only set from delayed callbacks.
     */
    private var playing = false

    fun onReady() {

    }

    /**
     * Replays using the views stored by the init block.
     */
    fun replayStem() {
        playStemAnimation(activity, stemAnim, nextStep, nextStepLayout, restartLayout, restartView, myVoiceView,recordedPath)

    }
    fun stopStemPlayback() {
        // Stops the audio and enables all controls, the same as a natural end of playback.
        resetStemState(stemAnim, nextStep, nextStepLayout, restartLayout, restartView, myVoiceView)
        playing = false
    }

    fun playStemAnimation(
        activity : CourseMiddleActivity,
        anim: LottieAnimationView?,
        nextStep: TextView?,
        nextStepLayout: View?,
        restartLayout: View?,
        restartView: View?,
        myVoiceView: TextView?,
        path : String?,
    ) {
        // The Lottie asset is loaded first, and the recorded voice follows 300 ms later. A null
        // path loads the animation but plays nothing.
        anim?.setAnimationAsset("course_icon_stem.json")
        // Start the recorded voice shortly after the animation starts; reset the buttons once it ends
        activity.window.decorView.postDelayed({
            path?.let {
                // When the voice ends, the callback restores the controls and clears playing.
                ShortVoiceUtil.playUrlWithCallback(it, callback = {
                    resetStemState(anim, nextStep, nextStepLayout, restartLayout, restartView, myVoiceView)
                    playing = false
                })
                playing = true

            }
        }, 300L)
    }

    /**
     * Stops the animation and the audio, shows the default play image and enables every control.
     * It uses the nextArrow field, not a parameter, and swaps in the active arrow image.
     */
    fun resetStemState(
        anim: LottieAnimationView?,
        nextStep: TextView?,
        nextStepLayout: View?,
        restartLayout: View?,
        restartView: View?,
        myVoiceView: View?,
    ) {
        anim?.cancelAnimation()
        anim?.setImageResource(CourseR.drawable.course_icon_stem_play_default)
        ShortVoiceUtil.stopPlaying()
        nextStep?.isEnabled = true
        nextArrow?.setImageResource(CourseR.drawable.course_icon_single_course_normal_unit_next)
        nextArrow?.isEnabled = true
        nextStepLayout?.isEnabled = true
        restartLayout?.isEnabled = true
        restartView?.isEnabled = true
        myVoiceView?.isEnabled = true

    }
}
