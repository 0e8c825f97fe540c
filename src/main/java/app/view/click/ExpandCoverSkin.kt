/*
 * Runs the cover overlay of an expandable video player. It keeps an ordered content list and the
 * index of the item playing, and turns every play request into one call of the constructor's
 * callback with that item's video URL, image URL and video name. bind sets the item and may
 * replace the list. updateReplayUi shows the replay panel and picks the next item, which the next
 * icon then plays. The playing flag is set from outside and only names the player in click
 * reports.
 */
package app.view.click

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.audio.PointReporter
import app.event.EventOwner
import app.holder.EventBusHolder
import app.util.setGone
import app.util.setVisible
import util.setThrottledClickListener
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.component.videoplayer.receiver.skin.BaseSkin
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.course.R

class ExpandCoverSkin(
    context: Context,
    private val playCallback: ((String?, String?, String?) -> Unit)?
) : BaseSkin(context), EventOwner {
    private var coverImage: SimpleDraweeView? = null
    private var replayIcon: ImageView? = null
    private var nextIcon: ImageView? = null
    private var replayLayout: View? = null
    private var nextGroup: View? = null
    private var nextText: TextView? = null
    /**
     * Position of currentContent in contentList. It is -1 when bind finds the item absent, and
     * playNextContent may push it past the last index, which nextIndex wraps back.
     */
    private var currentIndex = 0
    private var currentContent: ExpandCollectContent? = null
    /**
     * Set only by selectNextContent, so the next icon plays whatever updateReplayUi picked last.
     */
    private var nextContent: ExpandCollectContent? = null
    private var currentLabel: String? = null
    private val contentList = ArrayList<ExpandCollectContent>()
    private var playing = false

    private fun replayContent() {
        dispatchPlay()
        PointReporter.reportElementPoint(PointReporter.getPlayerName(this.playing), "重播")
    }

    fun isPlaying(): Boolean {
        return this.playing
    }

    fun getPlayCallback(): ((String?, String?, String?) -> Unit)? {
        return this.playCallback
    }

    fun selectNextContent(): ExpandCollectContent? {
        nextContent = contentList.getOrNull(nextIndex())
        return this.nextContent
    }

    /**
     * Wraps around the list. With 3 items, index 2 gives (2+1+3)%3 = 0, index 3 gives 1, and index
     * -1 gives 0. Lists of 0 or 1 items give -1, which getOrNull turns into no next item.
     */
    fun nextIndex(): Int {
        return if (contentList.size > 1) {
            (currentIndex + 1 + contentList.size) % contentList.size
        } else {
            -1
        }
    }

    fun playNextContent() {
        // The index is not reduced here; nextIndex reduces it. After wrapping from index 2 to item
        // 0, the stored 3 still leads to item 1.
        this.currentIndex++
        if (this.nextContent != null) {
            this.currentContent = this.nextContent
            dispatchPlay()
            val playerName = PointReporter.getPlayerName(this.playing)
            val contentName = this.currentContent?.contentName
            PointReporter.reportElementPoint(playerName, "下一个_$contentName")
            EventBusHolder.getInstance()?.post(BusMsg(11, this.currentContent))
        }
    }

    fun refresh() {
        dispatchPlay()
    }

    fun bind(label: String, newContent: ExpandCollectContent?, updateList: Boolean, list: List<ExpandCollectContent>?) {
        setCoverVisible(false)
        this.currentContent = newContent
        if (updateList) {
            this.currentLabel = label
            // currentLabel was just set to label, so the label check in updateContentList passes
            // and the list is always replaced here.
            updateContentList(this.currentLabel, list)
        }
        this.currentIndex = this.contentList.indexOf(this.currentContent)
        dispatchPlay()
    }

    fun updateContentList(label: String?, list: List<ExpandCollectContent>?) {
        // Drops lists for any label other than the one last bound. A null or empty list leaves
        // contentList empty.
        if (this.currentLabel == label) {
            this.contentList.clear()
            if (list != null && !list.isEmpty()) {
                this.contentList.addAll(list)
            }
        }
    }

    fun setPlaying(playing: Boolean) {
        this.playing = playing
    }

    fun dispatchPlay() {
        // Without current content, neither is the cover hidden nor the callback fired.
        if (this.currentContent != null) {
            setCoverVisible(false)
            playCallback?.invoke(
                this.currentContent?.videoUrl,
                this.currentContent?.imageUrl,
                this.currentContent?.videoName
            )
        }
    }

    fun setCoverVisible(visible: Boolean) {
        this.skinView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCoverImage(visible: Boolean, url: String?) {
        if (visible) {
            coverImage?.setImageUriWebp(url)
            coverImage?.visibility = View.VISIBLE
        } else {
            coverImage?.visibility = View.GONE
        }
    }

    fun updateReplayUi(visible: Boolean) {
        if (visible) {
            replayLayout?.setVisible()
            selectNextContent()
            if (nextContent != null) {
                nextGroup?.setVisible()
                nextText?.text = "下一首:${nextContent?.contentName}"
            } else {
                nextGroup?.setGone()
            }
        } else {
            replayLayout?.setGone()
        }
    }

    override fun createView(context: Context): View {
        return View.inflate(context, R.layout.course_expand_video_cover_lay, null)
    }


    init {
        this.coverImage = this.skinView.findViewById<View>(R.id.sdv_pic) as SimpleDraweeView?
        this.replayIcon = this.skinView.findViewById(R.id.ivVideoReplay)
        this.nextIcon = this.skinView.findViewById(R.id.ivVideoNext)
        this.replayLayout = this.skinView.findViewById(R.id.replayLay)
        this.nextGroup = this.skinView.findViewById(R.id.groupNext)
        this.nextText = this.skinView.findViewById(R.id.tvNext)
        // empty listener: consumes clicks on the cover image
        coverImage?.setOnClickListener { }
        replayIcon?.setThrottledClickListener { replayContent() }
        nextIcon?.setThrottledClickListener { playNextContent() }

    }


}
