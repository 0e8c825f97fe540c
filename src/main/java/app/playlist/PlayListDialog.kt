/*
 * Shows the current audio play list in a bottom popup, keeps it in step with the player and turns
 * taps into playback or a lock-info request. onCreate wires three LiveData observers: the view
 * model's list fills the adapter, the player's current source scrolls its row to the top, and
 * certain player events redraw all rows. Every show and click is reported through TrackPoint. The
 * dialog listens on the event bus while shown and closes on a NoCourseOver state; onDismiss
 * unregisters from the bus and detaches observers from PlaybackManager.
 */
package app.playlist

import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.event.PlayerEvent
import app.holder.EventBusHolder
import app.util5.TrackPoint
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ks.component.videoplayer.entity.DataSource
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState
import com.ks.belvabex.course.R
import com.ks.belvabex.course.ui.fragment.expand.audio.PlayListAdapter
import com.ks.belvabex.course.viewmodel.expand.audio.CourseAudioPlayerVM
import com.lxj.xpopup.core.BottomPopupView
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import playback.PlaybackManager
import org.greenrobot.eventbus.Subscribe

class PlayListDialog(activity: FragmentActivity, val lifecycleOwner: LifecycleOwner) :
    BottomPopupView(activity) {

    /**
     * Resolved through Koin against the activity, so the instance is scoped to that activity
     * rather than to this popup; the dialog itself is passed as the creation parameter.
     */
    private val viewModel by activity.viewModel<CourseAudioPlayerVM> { parametersOf(this) }

    lateinit var recyclerView: RecyclerView

    val adapter = PlayListAdapter()

    /**
     * The observers are kept as fields so the same instances can be handed to removeObserver in
     * onDismiss.
     */
    val listObserver = Observer<List<DataSource>> {
        submitList(it)
    }

    val sourceObserver = Observer<DataSource?> {
        scrollToContent(it)
    }
    val eventObserver = Observer<PlayerEvent> {
        refreshOnEvent(it)
    }

    override fun getImplLayoutId(): Int = R.layout.course_popup_play_list

    private fun scrollToContent(dataSource: DataSource?) {
        // Rows are matched by the contentId extra, not by object identity; a source without that
        // extra leaves the list where it is.
        val id = dataSource?.stringExtra?.get("contentId")
        id?.apply {
            val playList = adapter.data
            playList.forEachIndexed { index, data ->
                val currentId = data.stringExtra?.get("contentId")
                if (currentId == id) {
                    // Adapter data indexes exclude header rows, so the header count is added to
                    // get the RecyclerView position. Every match scrolls, so with duplicate ids
                    // the last match wins.
                    scrollItemIntoView(adapter.headerLayoutCount + index, recyclerView)

                }

            }
        }
    }

    /**
     * 将指定位置的条目滚动到列表可见区域顶部
     */
    private fun scrollItemIntoView(position: Int, view: RecyclerView) {
        // The cast throws if the list uses any other layout manager.
        val manager = view.layoutManager as LinearLayoutManager
        val firstVisible = manager.findFirstVisibleItemPosition()
        val lastVisible = manager.findLastVisibleItemPosition()
        // A row at or above the first visible one is brought in with scrollToPosition, which for a
        // linear layout puts it at the top.
        if (position <= firstVisible) {
            view.scrollToPosition(position)
        } else if (position <= lastVisible) {
            // A visible row is shifted up by its view's top offset; child indexes count from the
            // first visible row, so with firstVisible 3 and position 5 the child at index 2 is
            // used.
            view.scrollBy(0, view.getChildAt(position - firstVisible).top)
        } else {
            // A row below the screen is first scrolled into view, then the list is shifted by the
            // top of the child at the reported first visible index, but only if that index is
            // below the child count.
            view.scrollToPosition(position)
            val newFirstVisible = manager.findFirstVisibleItemPosition()
            if (newFirstVisible >= 0 && newFirstVisible < view.childCount) {
                view.scrollBy(0, view.getChildAt(newFirstVisible).top)
            }
        }
    }

    private fun refreshOnEvent(playerEvent: PlayerEvent) {
        // Only these event codes redraw every row; all other events are ignored.
        when (playerEvent.mEventType) {
            -1004, -1005, -1006, -1007, -1016
            -> adapter.notifyDataSetChanged()
        }
    }

    private fun submitList(list: List<DataSource>) {
        // toMutableList gives the adapter its own list, so later changes to the incoming list do
        // not alter the adapter's data.
        adapter.setNewInstance(list.toMutableList())
    }


    private fun onCloseClick(view: View) {
        // Closing is tracked with an empty id, rank 0 and an unlocked state.
        trackClick("", "关闭", 0, viewModel.getCollectId(), false)
        dismiss()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item: DataSource = this.adapter.data[position]
        val isLock = item.hasLock
        // A locked item closes the list at once, before the delayed lock-info request.
        if (isLock) dismiss()
        val contentId = item.stringExtra?.get("contentId")
        val collectId = item.stringExtra?.get("collectId")
        // The click is tracked immediately with a one-based rank, while playback waits for the
        // delayed step.
        trackClick(
            contentId ?: "",
            item.title ?: "",
            position + 1,
            viewModel.getCollectId(),
            isLock
        )
        //延时500ms再播放处理
        Handler().postDelayed({
            // The ids, the lock flag and the position are captured at tap time, so the delayed
            // step acts on the item as it was tapped.
            delayedPlay(isLock, contentId, collectId, position)
        }, 500)
    }

    /**
     * 延时播放处理
     */
    private fun delayedPlay(
        isLock: Boolean,
        contentId: String?,
        collectId: String?,
        position: Int
    ) {
        val firstSource = PlaybackManager.currentSource
        // With no current source the old id becomes "-1", so an unlocked tap on an item with a
        // contentId starts playback.
        val oldId = firstSource?.stringExtra?.get("contentId") ?: "-1"

        // A locked item needs both ids to request lock info; if either is missing nothing happens.
        if (isLock) {
            if (contentId != null && collectId != null) {
                //请求锁数据前先暂停播放
                PlaybackManager.player!!.pause()
                viewModel.requestLockInfo(collectId, contentId)
            }
        } else if (contentId != oldId) {
            // An unlocked tap on the item that is already playing does nothing, so playback is not
            // restarted.
            PlaybackManager.player!!.playIndex(position, 0)
        }
    }


    private fun trackClick(
        contentId: String,
        content: String,
        range: Int,
        collectId: String,
        isContentLock: Boolean
    ) {
        val object1 = JSONObject()
        object1.put("moduleName", "播放页列表弹窗")
        object1.put("moduleRange", 1)
        object1.put("contentId", contentId)
        object1.put("contentType", 2)
        object1.put("contentStatus", if (isContentLock) 1 else 0)
        object1.put("elementName", content)
        object1.put("elementRange", range)
        // A numeric collectId stays a number, so "12" gives {"collectionId":12}.
        object1.put("parentIdDetail", JSONObject().put("collectionId", collectId.toLongOrNull() ?: collectId).toString())
        // parentIdDetail goes out as serialized JSON text, not as a nested object.
        TrackPoint.track("audioPlayerPage", "dialogClick", "audioPlayerPage", object1)
    }

    private fun trackShow() {
        val object1 = JSONObject()
        object1.put("moduleName", "播放页列表弹窗")
        object1.put("moduleRange", 1)
        // Show events carry only the module fields, with no content data.
        TrackPoint.track("audioPlayerPage", "dialogShow", "audioPlayerPage", object1)
    }

    override fun onCreate() {
        trackShow()
        val eventBus = EventBusHolder.getInstance()
        // Registration lets onShowDidNotCompleteLesson receive events and is undone in onDismiss;
        // a null bus skips both.
        eventBus?.register(this)
        viewModel.refreshList()

        // recyclerView must be assigned before the observers below are attached, because LiveData
        // delivers its current value on observe once the owner is active, and sourceObserver then
        // scrolls this lateinit view.
        recyclerView = findViewById(R.id.recyclerView)
        val tvClose = findViewById<TextView>(R.id.tv_close)
        tvClose.setOnClickListener {
            onCloseClick(it)
        }
        recyclerView.adapter = adapter
        // Observers are bound to lifecycleOwner rather than to the popup, so they keep firing
        // after dismissal unless they are removed.
        viewModel.getPlayListLiveData().observe(lifecycleOwner, listObserver)
        PlaybackManager.currentSourceData.observe(lifecycleOwner, sourceObserver)
        PlaybackManager.playerEvents.observe(lifecycleOwner, eventObserver)
        adapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }

    }

    override fun onDismiss() {
        val eventBus = EventBusHolder.getInstance()
        eventBus?.unregister(this)
        // Removal uses the stored observer instances and is needed because lifecycleOwner may stay
        // active after the popup closes.
        PlaybackManager.playList.removeObserver(listObserver)
        PlaybackManager.currentSourceData.removeObserver(sourceObserver)
        PlaybackManager.playerEvents.removeObserver(eventObserver)
    }

    /**
     * A posted NoCourseOver state closes the list.
     */
    @Subscribe
    fun onShowDidNotCompleteLesson(state: ExpandCollectContentState.NoCourseOver) {
        dismiss()
    }


}
