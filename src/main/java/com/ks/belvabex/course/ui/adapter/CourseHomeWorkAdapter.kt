/*
 * Binds a list with two row kinds, homework done offline and homework answered online. Offline
 * rows show uploaded media, an audit line, a best-work badge and a star score. Online rows show
 * per-question results and buttons that open the answering page. The type ids registered in init
 * choose each row's layout, and convert sends each holder to bindOfflineItem or bindOnlineItem by
 * that id. Binding an answered online row builds a nested OnlineQuestionListAdapter and stores it
 * in onlineAdapter. stopAllPlaying reads that adapter to reset every question's playing flag and
 * to clear the shared MusicPlayerManager playlist.
 */
package com.ks.belvabex.course.ui.adapter

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.setOnItemClick
import app.music.MusicPlayerManager
import app.ui.AbstractCourseListener
import util.gone
import app.util.setOnClick
import util.visible
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.component.ui.view.LessonsProgressView
import com.ks.belvabex.base.ktx.getColorKt
import com.ks.belvabex.base.ktx.setImageURI
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.R
import com.ks.belvabex.course.model.bean.CourseHomeworkShowItem
import com.ks.belvabex.course.model.bean.WorkOfflineDTO
import com.ks.belvabex.course.model.bean.WorkQuestion
import com.ks.belvabex.course.ui.fragment.CourseHomeWorkFragment

/**
 * courseId, stageId and workId go unchanged into every route call. fragment is told
 * setClicked(true) on the upload tap and before the answering page opens.
 */
class CourseHomeWorkAdapter(
    val fragment: CourseHomeWorkFragment,
    val courseId: String,
    val stageId: String,
    val workId: String
) : BaseMultiItemQuickAdapter<CourseHomeworkShowItem, BaseViewHolder>() {

    init {
        addItemType(CourseHomeworkShowItem.HomeWorkType.Online.itemType, R.layout.course_item_homework_answer_online)
        addItemType(CourseHomeworkShowItem.HomeWorkType.OffLine.itemType, R.layout.course_item_homework_answer_offline)
        // The adapter-level row click only does something for offline rows; online rows navigate
        // through their own buttons, so this when has no branch for them.
        this.setOnItemClick(true) { adapter, view, position ->
            when (getItemViewType(position)) {
                CourseHomeworkShowItem.HomeWorkType.OffLine.itemType -> {
                    KsRouterHelper.offlineHomeworkPage(courseId, workId, stageId)
                }
            }
        }
    }

    /**
     * Opens the answering page at position 0; reviseQuestion is true only from the re-answer
     * button and false from the answer or retry button, then flags the fragment as clicked.
     */
    private fun openCourseMiddle(reviseQuestion: Boolean) {
        KsRouterHelper.courseMiddle(
            stageId = stageId,
            courseId = courseId,
            position = 0,
            isAnswerOnline = true,
            reviseQuestion = reviseQuestion,
            workId = workId
        )
        fragment.setClicked(true)
    }

    /**
     * Does nothing until an answered online row has been bound. After that it clears the flag on
     * each question of the last bound list, empties the playlist and redraws the list so each
     * voice icon returns to its idle frame.
     */
    fun stopAllPlaying() {
        if (onlineAdapter != null) {
            for (question in onlineAdapter!!.data) {
                question.isPlaying = false
            }
            MusicPlayerManager.clearPlaylist()
            onlineAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Holds only the nested adapter from the most recent bind of an answered online row; each such
     * bind replaces it.
     */
    private var onlineAdapter: OnlineQuestionListAdapter? = null

    /**
     * Shows one of three media states (a video cover, one or two image thumbnails, or an upload
     * button when nothing was uploaded), then the audit line, the row click and the stars; a null
     * offlineDTO stops after the title is set.
     */
    private fun bindOfflineItem(helper: BaseViewHolder, item: CourseHomeworkShowItem) {
        helper.getView<ImageView>(R.id.ivCourseItemTitle).setImageResource(R.drawable.course_icon_homework_offline_title)
        helper.getView<TextView>(R.id.tvCourseItemTitle).text = "实践拓展"
        val data = item.offlineDTO ?: return
        // A non-null, non-empty media list hides the upload button; exitVideo true shows a cover
        // only when the first media item is a video, otherwise every item's workUrl is treated as
        // an image.
        if (data.workMediaDTOs != null && data.workMediaDTOs!!.isNotEmpty()) {
            helper.getView<View>(R.id.tvCourseGoUpload).gone()
            if (data.exitVideo == true) {
                if (data.workMediaDTOs!!.first().isVideo()) {
                    bindVideoCover(helper, data.workMediaDTOs!!.first().videoCoverUrl)
                }
            } else {
                val imageList = data.workMediaDTOs!!.map {
                    it.workUrl
                }
                // Only the first two URLs are shown, e.g. three URLs put urls[0] and urls[1] in
                // the two slots and drop the third; exactly one URL enlarges the first frame and
                // hides the second slot.
                if (imageList.size > 1) {
                    helper.getView<View>(R.id.llOfflinePics).visible()
                    val sdvOfflinePic1 = helper.getView<SimpleDraweeView>(R.id.sdvOfflinePic1)
                    sdvOfflinePic1.visible()
                    sdvOfflinePic1.setImageURI(imageList[0])
                    val sdvOfflinePic2 = helper.getView<SimpleDraweeView>(R.id.sdvOfflinePic2)
                    sdvOfflinePic2.visible()
                    sdvOfflinePic2.setImageURI(imageList[1])
                    helper.getView<View>(R.id.sdvOfflinePic1).setOnClick {
                        KsRouterHelper.offlineHomeworkPage(courseId, workId, stageId)
                    }
                    helper.getView<View>(R.id.sdvOfflinePic2).setOnClick {
                        KsRouterHelper.offlineHomeworkPage(courseId, workId, stageId)
                    }
                } else if (imageList.size == 1) {
                    helper.getView<View>(R.id.sdvOfflinePic2).gone()
                    val flPic1 = helper.getView<View>(R.id.flPic1)
                    // The dimension resource is read in pixels as a float and truncated to int for
                    // both width and height, giving a square frame.
                    flPic1.updateLayoutParams<ViewGroup.LayoutParams> {
                        width = context.resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_120).toInt()
                        height = context.resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_120).toInt()
                    }
                    helper.getView<View>(R.id.llOfflinePics).visible()
                    helper.getView<View>(R.id.sdvOfflinePic1).visible()
                    helper.getView<View>(R.id.sdvOfflinePic1).setOnClick {
                        KsRouterHelper.offlineHomeworkPage(courseId, workId, stageId)
                    }
                    helper.setImageURI(R.id.sdvOfflinePic1, imageList.first())
                }
            }
            // The best-work badge appears only when excellentStatus equals 1; any other value,
            // null included, hides it.
            if (data.excellentStatus != 1) {
                helper.getView<View>(R.id.ivTeacherCommentBestWork).gone()
            } else {
                helper.getView<View>(R.id.ivTeacherCommentBestWork).visible()
            }
        } else {
            // 没有图片
            helper.getView<View>(R.id.llOfflinePics).gone()
            // Sets the fragment's clicked flag before routing to the offline upload page.
            helper.getView<View>(R.id.tvCourseGoUpload).setOnClick {
                fragment.setClicked(true)
                KsRouterHelper.offlineHomeworkPage(courseId, workId, stageId)
            }
            helper.getView<View>(R.id.llAudit).gone()
            helper.getView<View>(R.id.tvCourseGoUpload).visible()
        }
        val tvHomeworkOfflineState = helper.getView<TextView>(R.id.tvHomeworkOfflineState)
        // The audit section runs after the media branch, so a non-empty hint overrides the upload
        // button: it is hidden, except for status 3, where it returns as a resubmit button.
        val auditStr = getAuditHint(data)
        if (auditStr.isEmpty()) {
            helper.getView<View>(R.id.llAudit).gone()
        } else {
            // 审核内容
            helper.getView<View>(R.id.llAudit).visible()
            tvHomeworkOfflineState.text = auditStr
            // Only status 1 (already submitted, under review) gets the grey colour; statuses 2 and
            // 3, the other ones that produce text, get red.
            if (data.auditStatus != 1) {
                tvHomeworkOfflineState.setTextColor(Color.RED)
            } else {
                tvHomeworkOfflineState.setTextColor(context.getColorKt(com.ks.component.ui.R.color.ui_color_4a4a4a))
            }
            helper.getView<View>(R.id.tvCourseGoUpload).gone()
            if (data.auditStatus != 3) {
                helper.getView<View>(R.id.tvCourseGoUpload).gone()
            } else {
                helper.getView<TextView>(R.id.tvCourseGoUpload).apply {
                    visible()
                    text = "重新提交"
                }
            }
        }

        // Sets a click on the whole row on every bind, so tapping anywhere on an offline row opens
        // the offline homework page.
        helper.itemView.setOnClick {
            KsRouterHelper.offlineHomeworkPage(courseId, workId, stageId)
        }
        // workStar is truncated by toInt and shown out of 5, e.g. 3.7 shows 3 of 5; a null value
        // leaves the progress view unchanged.
        val stars = data.workStar
        if (stars != null) {
            helper.getView<LessonsProgressView>(R.id.lpvCourseHomeworkOfflineUnDo).setProgress(stars.toInt(), 5)
        }
    }

    /**
     * A null onlineDTO leaves only the title; otherwise isAnswered picks between the result view
     * (question list, stars, re-answer and retry) and the plain answer button.
     */
    private fun bindOnlineItem(helper: BaseViewHolder, item: CourseHomeworkShowItem) {
        helper.getView<ImageView>(R.id.ivCourseItemTitle).setImageResource(R.drawable.course_icon_homework_online_title)
        helper.getView<TextView>(R.id.tvCourseItemTitle).text = "趣味闯关"
        val data = item.onlineDTO
        if (data != null) {
            if (data.isAnswered()) {
                //answered
                helper.getView<RecyclerView>(R.id.rvHomeworkAnswerOnline).apply {
                    visible()
                    layoutManager = LinearLayoutManager(context)
                    // A new nested adapter is created on every bind, filled with a mutable copy of
                    // the row's workQuestions, and saved in onlineAdapter for stopAllPlaying.
                    onlineAdapter = OnlineQuestionListAdapter().apply {
                        setNewInstance(item.onlineDTO.workQuestions?.toMutableList())
                    }
                    adapter = onlineAdapter
                }
                helper.getView<View>(R.id.lpvCourseHomeworkOnlineUnDo).gone()
                val stars = data.workStar
                // The done-stars block becomes visible only when workStar is non-null; otherwise
                // its visibility stays as the layout or a prior bind left it.
                if (stars != null) {
                    val lpvCourseHomeworkOnlineDone = helper.getView<LessonsProgressView>(R.id.lpvCourseHomeworkOnlineDone)
                    helper.getView<View>(R.id.llCourseHomeworkOnlineDone).visible()
                    lpvCourseHomeworkOnlineDone.setProgress(stars.toInt(), 5)
                }
                val tvCourseReAnswer = helper.getView<TextView>(R.id.tvCourseReAnswer)
                // The re-answer button shows only for a non-null count above 0, e.g. 2 shows it,
                // while 0 or null hides it.
                val wrongQuestionNum = data.wrongQuestionNum
                if (wrongQuestionNum != null) {
                    if (wrongQuestionNum > 0) {
                        tvCourseReAnswer.visible()
                        tvCourseReAnswer.text = "知错就改"
                    } else {
                        tvCourseReAnswer.gone()
                    }
                } else {
                    tvCourseReAnswer.gone()
                }

                tvCourseReAnswer.setOnClick {
                    openCourseMiddle(true)
                }
                // In the answered state the answer button is relabelled and restarts the whole
                // answer without revise mode.
                val tvGoAnswer = helper.getView<TextView>(R.id.tvCourseGoAnswer).apply {
                    text = "再来一次"
                }
                tvGoAnswer.setOnClick {
                    openCourseMiddle(false)
                }


            } else {
                // Unanswered: hides the results, the stars and the re-answer button; the answer
                // button keeps its layout text and opens a fresh attempt.
                helper.getView<View>(R.id.rvHomeworkAnswerOnline).gone()
                helper.getView<View>(R.id.llCourseHomeworkOnlineDone).gone()
                helper.getView<View>(R.id.tvCourseReAnswer).gone()
                helper.getView<View>(R.id.tvCourseGoAnswer).setOnClick {
                    openCourseMiddle(false)
                }
            }
        }
    }

    /**
     * Reuses the first picture slot for the cover at a width-to-height ratio of 1.8, shows the
     * play icon, and hides the second slot.
     */
    private fun bindVideoCover(helper: BaseViewHolder, videoCoverUrl: String?) {
        helper.getView<SimpleDraweeView>(R.id.sdvOfflinePic1).apply {
            aspectRatio = 1.8f
            setImageURI(videoCoverUrl)
        }
        helper.getView<View>(R.id.ivCourseOfflineVideoIcon).visible()
        helper.getView<View>(R.id.sdvOfflinePic2).gone()
    }

    /**
     * Dispatches on the registered type id; any other id binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: CourseHomeworkShowItem) {
        when (holder.itemViewType) {
            CourseHomeworkShowItem.HomeWorkType.OffLine.itemType -> {
                bindOfflineItem(holder, item)
            }

            CourseHomeworkShowItem.HomeWorkType.Online.itemType -> {
                bindOnlineItem(holder, item)
            }
        }
    }

    /**
     * Returns the audit line for the offline row. An empty string hides llAudit. Status 2 with a
     * null or zero fail count also gives "". Status 3 with a non-null but empty media list or a
     * null fail count gives the resubmit text; otherwise it gives the count text, e.g. count 2 -> "2个文件涉及违禁内容，系统已自动删除".
     */
    private fun getAuditHint(workOfflineDTO: WorkOfflineDTO): String {
        return when (workOfflineDTO.auditStatus) {
            2 -> {
                if ((workOfflineDTO.auditFailImageCount ?: 0) > 0)
                    "${workOfflineDTO.auditFailImageCount}个文件涉及违禁内容，系统已自动删除" else ""
            }

            1 -> "已提交，平台预审中"
            3 -> {
                // Worked case: status 3 with a null media list and a count of 4 takes the count
                // branch and gives the text starting with 4; an empty list gives the resubmit text
                // whatever the count.
                if ((workOfflineDTO.workMediaDTOs != null && workOfflineDTO.workMediaDTOs!!.isEmpty()) || workOfflineDTO.auditFailImageCount == null) "内容涉及违禁内容，请重新提交" else "${workOfflineDTO.auditFailImageCount}个文件涉及违禁内容，系统已自动删除"
            }

            else -> ""
        }
    }

    /**
     * One row per WorkQuestion: its name, a right or wrong icon, and a voice button whose
     * animation follows the question's isPlaying flag.
     */
    class OnlineQuestionListAdapter :
        BaseQuickAdapter<WorkQuestion, BaseViewHolder>(R.layout.course_item_online_homework_quesiton) {
        override fun convert(holder: BaseViewHolder, item: WorkQuestion) {
            holder.getView<TextView>(R.id.tvCourseHomeworkAnswerQuestionNO).text = item.workQuestionName
            val ivCourseHomeworkAnswerResult = holder.getView<ImageView>(R.id.ivCourseHomeworkAnswerResult)
            // Only answerResult true shows the right icon; false and null both show the wrong
            // icon.
            if (item.answerResult == true) {
                ivCourseHomeworkAnswerResult.setImageResource(R.drawable.course_icon_homework_answer_right)
            } else {
                ivCourseHomeworkAnswerResult.setImageResource(R.drawable.course_icon_homework_answer_wrong)
            }
            val ivCourseVoiceAnimation = holder.getView<ImageView>(R.id.ivCourseVoiceAnimation)
            ivCourseVoiceAnimation.setImageResource(R.drawable.course_anim_homework_voice_animation)
            // The animation is taken from the view's background, not from the image set just
            // above; if the background is not an AnimationDrawable, animDrawable is null and every
            // start, stop and reset call is skipped.
            val background = ivCourseVoiceAnimation.background

            val animDrawable: AnimationDrawable?
            if (background is AnimationDrawable) {
                animDrawable = background
            } else {
                animDrawable = null
            }
            if (item.isPlaying == true) {
                animDrawable?.start()
            } else {
                // Idle state: stop, rewind to frame 0 and show the static final-frame icon, so a
                // recycled holder does not keep animating.
                animDrawable?.stop()
                animDrawable?.selectDrawable(0)
                ivCourseVoiceAnimation.setImageResource(R.drawable.course_icon_homework_voice_animation_09)
            }
            // The voice button appears only for a non-null, non-empty answerAudioUrl.
            if (item.answerAudioUrl?.isNotEmpty() == true) {
                item.answerAudioUrl
                holder.getView<View>(R.id.llCourseHomeWorkVoice).visible()
                holder.getView<View>(R.id.llCourseHomeWorkVoice).setOnClick {
                    // Tapping the question that is playing clears the playlist and resets its
                    // flag.
                    if (item.isPlaying == true) {
                        MusicPlayerManager.clearPlaylist()
                        item.isPlaying = false
                        notifyItemChanged(getItemPosition(item))
                    } else {
                        // Other flags are cleared first so that at most one question is marked
                        // playing; this item's own flag is set later by the player callback, not
                        // here.
                        stopOtherQuestions(item)
                        playAudio(item, animDrawable)
                        // 刷新UI
                        notifyItemChanged(getItemPosition(item))
                    }
                }
            } else {
                holder.getView<View>(R.id.llCourseHomeWorkVoice).gone()
            }
        }

        /**
         * Resets every question not equal to item, then redraws the whole list rather than single
         * rows.
         */
        private fun stopOtherQuestions(item: WorkQuestion) {
            data.filter {
                it != item
            }.asSequence().forEach {
                it.isPlaying = false
            }
            notifyDataSetChanged()
        }

        private fun playAudio(item: WorkQuestion, animationDrawable: AnimationDrawable?) {
            // isPlaying becomes true only in onFinish (the audio has begun), so the animation waits
            // for playback to begin. onStart (played to its end) and onFail both reset it.
            MusicPlayerManager.playMedia(item.answerAudioUrl, "-1", 0L, object : AbstractCourseListener(0) {

                // Playback reached its end: reset the flag and redraw this row to its idle icon.
                override fun onPlayEnd() {
                    item.isPlaying = false
                    notifyItemChanged(getItemPosition(item))
                }

                // The only place the flag becomes true, so the animation starts once the player
                // reports that playback has begun.
                override fun onPlayBegin() {
                    item.isPlaying = true
                    notifyItemChanged(getItemPosition(item))
                }

                // Failure resets the flag the same way as the end of playback, so the icon does
                // not stay animated.
                override fun onFail() {
                    item.isPlaying = false
                    // 刷新UI
                    notifyItemChanged(getItemPosition(item))
                }
            })
        }
    }
}
