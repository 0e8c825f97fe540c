/*
 * Shows a centered, non-cancelable popup for one picture-book interaction item. It renders either
 * a video player or a picture, depending on the interaction type that the view model reports. The
 * constructor builds the dialog, sizes its frame to fit the item's dimensions within a share of
 * the screen, wires up the media and shows it. Video player callbacks and view-model play states
 * both lead to dismissIfFinished, while the close button goes through dismissDialog. Every
 * dismissal runs onDialogShown, which hands guide display and item preparation back to the view
 * model and stops the video.
 */
package course.ui.dialog

import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.FragmentActivity
import image.ImageLoader
import app.listener.PlayerListenerStub
import path.PathUtils
import app.util.dp2px
import app.util.getScreenHeight
import app.util.getScreenWidth
import app.util.setGone
import app.util.setVisible
import app.util.showShortToast
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.component.ui.R
import com.ks.belvabex.course.model.bean.InteractType
import com.ks.belvabex.course.model.bean.PicBooksInside
import com.ks.belvabex.course.ui.view.CourseStemVideoView
import com.ks.belvabex.course.viewmodel.daltenix.CourseMiddlePicBookViewModelImpl
import com.ks.belvabex.course.viewmodel.daltenix.PlayState
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.DialogPlusBuilder
import com.orhanobut.dialogplus.ViewHolder

class CourseMiddleDalteNixDialog(
    val activity: FragmentActivity,
    private val pictureClickViewModel: CourseMiddlePicBookViewModelImpl,
    private val picBooksInside: PicBooksInside
) {

    /**
     * Player callbacks: one shows the replay text and may dismiss, one toasts a network failure
     * and dismisses, one hides the thumbnail, and one turns off auto-advance in the view model.
     */
    private inner class DalteNixVideoListener : PlayerListenerStub() {
        override fun logVerbose(rule: String?, vararg objects: Any?) {
            videoView?.showOnlyReplayTextView()
            dismissIfFinished()
        }

        override fun logRecord(rule: String?, vararg objects: Any?) {
            activity.showShortToast("网络不佳，视频加载失败")
            dialog?.dismiss()
        }

        override fun logEvent(rule: String?, vararg objects: Any?) {
            videoView?.hideThumbnail()
        }

        override fun logPair(
            rule: String?,
            cate: String?,
            store: Any?
        ) {
            pictureClickViewModel.toggleAutoGoNext(false)
        }

    }

    /**
     * Stays null until init finishes the whole builder chain, including show(), so a dismiss
     * attempted during that chain does nothing.
     */
    private var dialog: DialogPlus? = null

    // 获取屏幕最大宽度
    private val maxWidth: Float by lazy {
        // Lazy, so the screen width is read on first use inside applySizeToLayout and then cached;
        // the limit is 84.4% of the screen width.
        calcMaxWidth()
    }
    // 获取屏幕最大高度
    private val maxHeight: Float by lazy {
        // The limit is 72% of the screen height, cached the same way.
        calcMaxHeight()
    }

    /**
     * Declared above init so that it is already set when init picks the video or picture branch
     * and sizes the layout.
     */
    private val isVideo = pictureClickViewModel.getInteractType(picBooksInside) == InteractType.Video

    /**
     * PlayingState only prints to stdout; IdleState2 and EndedState both go through
     * dismissIfFinished.
     */
    private fun onPlayStateChanged(playState: PlayState) {
        when (playState) {
            PlayState.PlayingState -> {
                println("播放中")
            }

            PlayState.IdleState2, PlayState.EndedState -> {
                dismissIfFinished()
            }
        }
    }

    /**
     * Must stay declared above init, because property initializers run in source order; placed
     * below init, its null initializer would wipe out the player assigned in the video branch.
     */
    private var videoView: CourseStemVideoView? = null

    init {
        dialog = DialogPlus.newDialog(activity)
            .setMargin(activity.dp2px(14F), 0, activity.dp2px(14), 0)
            .setContentHolder(ViewHolder(com.ks.belvabex.course.R.layout.course_dialog_course_middle_picture_book))
            .setContentBackgroundResource(R.color.ui_color_transparent)
            .setGravity(Gravity.CENTER)
            .setOnCancelListener(null)
            .setOnDismissListener {
                // Runs on every dismissal, whichever path triggered it.
                onDialogShown(it)
            }
            .setExpanded(false)
            .setCancelable(false)
            .create()
            .apply {
                findViewById(com.ks.belvabex.course.R.id.flDalteNixDialog)?.let {
                    val lp = it.layoutParams as RelativeLayout.LayoutParams
                    // The ratio is width over height, with each missing dimension counted as 300;
                    // 1F forces float division, so 1200×600 gives 2.0. Reassigning layoutParams is
                    // what applies the new size.
                    applySizeToLayout(
                        lp = lp,
                        ratio = computeAspectRatio(picBooksInside)
                    )
                    it.layoutParams = lp
                }
                // Exactly one of the two views is shown and the other is set to gone.
                if (isVideo) {
                    findViewById(com.ks.belvabex.course.R.id.sdvDalteNixDialog)?.setGone()
                    (findViewById(com.ks.belvabex.course.R.id.videoPlayerDalteNixDialog) as CourseStemVideoView?)?.apply {
                        setVisible()
                        setUpToPlay(
                            videoUrl = picBooksInside.interactionVideoUrl,
                            thumbnailUri = PathUtils.resolvePath(
                                picBooksInside.interactionPicUrlLocalPath,
                                picBooksInside.interactionPicUrl
                            ),
                            videoCallback = createListener()
                        )
                        // Replay is always allowed and runs no extra action.
                        setReplayCondition(
                            playCondition = { true },
                            onReplay = {}
                        )
                        videoView = this
                    }
                } else {
                    findViewById(com.ks.belvabex.course.R.id.videoPlayerDalteNixDialog)?.setGone()
                    (findViewById(com.ks.belvabex.course.R.id.sdvDalteNixDialog) as SimpleDraweeView?)?.run {
                        setVisible()
                        ImageLoader.load(
                            this,
                            PathUtils.resolvePath(
                                picBooksInside.interactionPicUrlLocalPath,
                                picBooksInside.interactionPicUrl
                            ).orEmpty()
                        )
                        // 点击图片重新播放互动
                        setOnClickListener {
                            onPictureClick(it)
                        }
                    }
                    // Picture items start their interaction audio at once, and tapping the picture
                    // starts it again through onPictureClick.
                    playInteraction(picBooksInside)
                }
                // 点击关闭按钮
                findViewById(com.ks.belvabex.course.R.id.sdvDalteNixDialogClose)?.setOnClickListener {
                    onCloseClick(it)
                }
            }
            .apply {
                show()
            }
    }

    /**
     * 启动互动音频播放
     */
    private fun playInteraction(inside: PicBooksInside) {
        // Null states are ignored and the rest are forwarded to onPlayStateChanged.
        pictureClickViewModel.observePlayingState(inside) {
            it?.let { state -> onPlayStateChanged(state) }
        }
    }

    private fun onCloseClick(view: View) {
        dismissDialog()
    }

    private fun onPictureClick(view: View) {
        playInteraction(picBooksInside)
    }

    private fun onDialogShown(dialog: DialogPlus) {
        pictureClickViewModel.showGuide()
        pictureClickViewModel.prepareInside(picBooksInside)
        // videoView is null for picture items, so the stop is skipped for them.
        videoView?.onVideoStop()
    }

    private fun calcMaxWidth() =
        activity.getScreenWidth() * 0.844F

    private fun calcMaxHeight() =
        activity.getScreenHeight() * 0.72F

    /**
     * Dismisses only while the view model's isVoicePlaying() returns true; otherwise the dialog
     * stays open.
     */
    fun dismissIfFinished() {
        if (pictureClickViewModel.isVoicePlaying()) {
            dialog?.dismiss()
        }
    }

    /**
     * 互动弹窗是否显示中
     */
    fun isShowing() = dialog?.isShowing() ?: false

    /**
     * Makes the same call as pauseVideo, so both only pause the player.
     */
    fun stopVideo() {
        videoView?.onVideoPause()
    }

    fun pauseVideo() {
        videoView?.onVideoPause()
    }

    /**
     * Shrinks only the side that limits the fit and never enlarges the item. On a 1000×2000 screen
     * the box is 844×1440 (ratio about 0.586). A 1200×600 picture (ratio 2) is wider in shape, so
     * w clamps to 844 and h becomes 422. A 300×900 picture (ratio 0.333) already fits under 1440
     * and keeps its size.
     */
    fun applySizeToLayout(lp: RelativeLayout.LayoutParams, ratio: Float) {
        lp.apply {
            // 图片原始宽高
            val picW =
                (if (isVideo) picBooksInside.interactionVideoUrlWidth else picBooksInside.interactionPicUrlWidth) ?: 300
            val picH =
                (if (isVideo) picBooksInside.interactionVideoUrlHeight else picBooksInside.interactionPicUrlHeight)
                    ?: 300
            // Comparing the item's shape with the box's shape decides whether width or height is
            // the limiting side.
            val screenRatio = maxWidth / maxHeight
            // 根据图片原始宽高与屏幕宽高计算最大宽高
            var w = picW.toFloat()
            var h = picH.toFloat()
            if (ratio > screenRatio) {
                if (w > maxWidth) {
                    w = maxWidth
                    h = w / ratio
                }
            } else if (ratio < screenRatio) {
                if (h > maxHeight) {
                    h = maxHeight
                    w = h * ratio
                }
            } else {
                // With equal ratios, width is checked first and height second.
                if (w >= maxWidth) {
                    w = maxWidth
                    h = w / ratio
                } else if (h >= maxHeight) {
                    h = maxHeight
                    w = h * ratio
                }
            }
            // The conversion to Int truncates toward zero.
            this.width = w.toInt()
            this.height = h.toInt()
        }
    }

    private fun createListener(): PlayerListenerStub = DalteNixVideoListener()

    /**
     * 计算宽高比
     */
    private fun computeAspectRatio(inside: PicBooksInside) = ((if (isVideo) inside.interactionVideoUrlWidth else inside.interactionPicUrlWidth) ?: 300) * 1F /
            ((if (isVideo) inside.interactionVideoUrlHeight else inside.interactionPicUrlHeight) ?: 300)

    /**
     * Dismissal also fires onDialogShown through the dismiss listener, and auto-advance is
     * switched off afterwards.
     */
    fun dismissDialog() {
        dialog?.dismiss()
        pictureClickViewModel.toggleAutoGoNext(false)
    }
}
