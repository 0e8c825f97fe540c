/*
 * Shows the audio play list as a bottom popup, keeps it in step with the player and lets the user
 * switch tracks. onCreate registers on the event bus, asks the view model to load the list and
 * observes three LiveData streams. The view model's active list refills the adapter. The player's
 * current source scrolls the list to the matching row. Some player event codes redraw every row. A
 * tapped row is played after a 500 ms delay, or, if locked, pauses playback and opens login.
 * onDismiss unregisters from the bus and detaches observers from the player's LiveData.
 */
package com.ks.belvabex.course.ui.fragment.expand.audio

import android.os.Handler
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ks.component.videoplayer.entity.DataSource
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState
import com.ks.belvabex.course.R
import com.ks.belvabex.course.viewmodel.expand.audio.CourseAudioPlayerVM
import com.lxj.xpopup.core.BottomPopupView
import core.kit.module.audio.play.PlayerController
import core.kit.module.common.bus.compat.AnnoSubscriberCompat
import core.kit.module.common.track.TrackingHelper
import app.event.PlayerEvent
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.greenrobot.eventbus.Subscribe

class CustomPlayListDialogView(activity: FragmentActivity, val lifecycleOwner: LifecycleOwner) :
    BottomPopupView(activity) {

    /**
     * Resolved by Koin in the activity's scope, with this popup passed as the parameter.
     */
    private val viewModel: CourseAudioPlayerVM by activity.viewModel(parameters = { parametersOf(this) })

    lateinit var recyclerView: RecyclerView

    val adapter = PlayListAdapter()

    val activeListObserver = Observer<MutableList<DataSource>> {
        it?.run {
            // The items are copied into a new list, so the adapter does not hold the LiveData's
            // own list instance.
            adapter.setNewInstance(mutableListOf(*it.toTypedArray()))
        }
    }

    val sourceObserver = Observer<DataSource> {
        it?.run {
            // Rows are matched by the "contentId" entry of stringExtra; a source without one
            // causes no scroll.
            val currentContentId = it.stringExtra?.get("contentId")

            if (currentContentId != null) {
                adapter.data.forEachIndexed { index, item ->
                    if (item.stringExtra?.get("contentId") == currentContentId) {
                        // headerLayoutCount turns a data index into an adapter position: with one
                        // header, data index 3 becomes position 4.
                        scrollToItem(index + adapter.headerLayoutCount, recyclerView)
                    }
                }
            }
        }
    }

    // 指定播放事件时刷新列表
    val eventObserver = Observer<PlayerEvent> {
        // Only these event codes trigger a full redraw; all other events are ignored.
        when (it.mEventType) {
            -1016,
            -1007,
            -1006,
            -1005,
            -1004 -> {
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.course_popup_play_list
    }

    // 弹窗创建：初始化列表并注册监听
    override fun onCreate() {
        super.onCreate()

        // 统计弹窗浏览
        trackDialogShow()

        // Needed so onShowDidNotCompleteLesson receives events until onDismiss unregisters.
        AnnoSubscriberCompat.get()?.register(this)

        viewModel.loadPlayList()

        // recyclerView must be assigned before the observers below are attached, because
        // sourceObserver reads this lateinit field.
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            // 统计弹窗点击
            trackDialogClick("", "关闭", 0, viewModel.getCollectIdWithCEID(), false)

            dismiss()
        }
        recyclerView.adapter = adapter

        viewModel.activeListLiveData.observe(lifecycleOwner, activeListObserver)
        PlayerController.currentSourceLiveData.observe(lifecycleOwner, sourceObserver)
        PlayerController.eventLiveData.observe(lifecycleOwner, eventObserver)

        adapter.setOnItemClickListener { _, _, position ->
            run {
                // The same position is later passed to playIndex, so the adapter's order must
                // match the player's list order.
                val item = adapter.data[position] as DataSource
                val hasLock = item.hasLock
                if (hasLock) {
                    // Locked items close the popup at once; the login step runs after the delay.
                    dismiss()
                }

                val contentId = item.stringExtra?.get("contentId")
                val collectId = item.stringExtra?.get("collectId")

                // 统计弹窗点击
                trackDialogClick(contentId ?: "", item.title ?: "", position + 1, viewModel.getCollectIdWithCEID(), hasLock)

                Handler().postDelayed({
                    // The id is read when the delayed block runs, not at tap time; "-1" is used
                    // when nothing is playing.
                    val currentId = PlayerController.currentSource?.stringExtra?.get("contentId") ?: "-1"

                    if (hasLock) {
                        // A locked item missing either id does nothing beyond closing the popup.
                        if (contentId != null && collectId != null) {
                            PlayerController.controller.pause()
                            viewModel.toLoginWithContentData(collectId, contentId)
                        }
                    } else {
                        // Tapping the item already playing does not restart it.
                        if (contentId != currentId) {
                            PlayerController.controller.playIndex(position, 0)
                        }
                    }
                }, 500)

            }
        }
    }

    // 弹窗关闭：解除监听
    override fun onDismiss() {
        super.onDismiss()
        AnnoSubscriberCompat.get()?.unregister(this)

        PlayerController.activeListLiveData.removeObserver(activeListObserver)
        PlayerController.currentSourceLiveData.removeObserver(sourceObserver)
        PlayerController.eventLiveData.removeObserver(eventObserver)
    }

    private fun scrollToItem(position: Int, mRecyclerView: RecyclerView) {
        val layoutManager = mRecyclerView.layoutManager as LinearLayoutManager

        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
        // The target lies at or above the first visible row, so a plain scrollToPosition brings it
        // to the top.
        if (position <= firstVisibleItem) {
            //如果要跳转的位置在第一个可见项之前，则scrollToPosition可以直接跳转
            mRecyclerView.scrollToPosition(position)
        } else if (position <= lastVisibleItem) {
            //要跳转的位置在其余可见项之中，则scrollBy来滚动到指定位置
            val movePosition = position - firstVisibleItem
            // Example: first visible 5, target 7, child index 2; scrolling by that child's top
            // aligns it with the list top.
            val top = mRecyclerView.getChildAt(movePosition).top
            mRecyclerView.scrollBy(0, top)
        } else {
            //如果要跳转的位置在最后可见项之后，则先调用scrollToPosition将要跳转的位置滚动到可见位置
            //再按目标项的顶部偏移继续滚动
            mRecyclerView.scrollToPosition(position)
            // The visible range is read again right after scrollToPosition; the bounds check keeps
            // getChildAt within the attached children.
            val newfirstVisibleItem = layoutManager.findFirstVisibleItemPosition()
            val childIndex = position - newfirstVisibleItem
            if (newfirstVisibleItem >= 0 && childIndex >= 0 && childIndex < mRecyclerView.childCount) {
                val top = mRecyclerView.getChildAt(childIndex).top
                mRecyclerView.scrollBy(0, top)
            }
        }
    }

    private fun trackDialogClick(contentId: String, elementName: String, elementRange: Int, collectionId: String, hasLock: Boolean) {
        val json = JSONObject()
        json.put("moduleName", "播放页列表弹窗")
        json.put("moduleRange", 1)
        json.put("contentId", contentId)
        json.put("contentType", 2)
        // 1 marks a locked item and 0 an unlocked one.
        json.put("contentStatus", if (hasLock) 1 else 0)
        json.put("elementName", elementName)
        json.put("elementRange", elementRange)
        // Stored as a JSON-formatted string with the id inserted unquoted, not as a nested object.
        json.put("parentIdDetail", """{"collectionId":$collectionId}""")

        TrackingHelper.trackEvent("audioPlayerPage", "dialogClick", "audioPlayerPage", json)
    }

    private fun trackDialogShow() {
        val json = JSONObject()
        json.put("moduleName", "播放页列表弹窗")
        json.put("moduleRange", 1)

        TrackingHelper.trackEvent("audioPlayerPage", "dialogShow", "audioPlayerPage", json)
    }

    @Subscribe
    fun onShowDidNotCompleteLesson(state: ExpandCollectContentState.NoCourseOver) {
        // This is delivered only while the popup is registered on the bus.
        dismiss()
    }
}
