/*
 * Shows the audio list in a bottom popup, marks which item is playing, and scrolls that item into
 * view. onCreate attaches the adapter, wires item clicks and applies the current audio detail.
 * onShow waits 50 ms, sets scrollPending and scrolls. From then on each updatePlayingState call
 * rebuilds the playing flags and scrolls again, until onDismiss clears the flags.
 */
package com.ks.belvabex.audio.ui

import android.os.Handler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ks.component.videoplayer.entity.DataSource
import com.ks.belvabex.audio.R
import com.ks.belvabex.audio.model.bean.AudioDetail
import com.ks.belvabex.audio.utils.AudioPlayManager
import com.ks.belvabex.audio.viewmodel.AudioPlayerVM
import com.ks.belvabex.base.widgets.TopSmoothScroller
import com.lxj.xpopup.core.BottomPopupView

class CustomPlayListDialogView(
    val activity: FragmentActivity,
    val mAudioVm: AudioPlayerVM,
    val audioList: List<DataSource>,
    val lifecycleOwner: LifecycleOwner,
    val onItemClick: (Int) -> Unit
) : BottomPopupView(activity) {

    /**
     * Starts with the unflagged list; updatePlayingState replaces it with the same items carrying
     * a key_is_playing extra.
     */
    var playListAdapter = PlayListAdapter().apply { setList(audioList) }
    /**
     * -1 means no item has matched yet, and scrollToPlaying returns early in that case.
     */
    private var playingIndex = -1
    var recyclerView: RecyclerView? = null
    private var firstVisiblePosition = 0
    private var lastVisiblePosition = 0
    private var itemClicked = false
    /**
     * Set only after onShow's delayed post, so playing-state updates that arrive before the popup
     * is shown do not scroll.
     */
    private var scrollPending = false

    // 弹窗创建时初始化列表
    override fun onCreate() {
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView?.adapter = playListAdapter
        // The adapter position is passed to onItemClick 50 ms after the tap, not at once.
        playListAdapter.setOnItemClickListener { adapter, view, position ->
            // 延迟稍微执行
            Handler().postDelayed({
                itemClicked = true
                onItemClick.invoke(position)
            }, 50)
        }

        // 初始化调用一次
        AudioPlayManager.currentAudioDetail?.let { audioDetail ->
            updatePlayingState(audioDetail)
        }
    }

    override fun getImplLayoutId(): Int = R.layout.audio_popup_play_list

    override fun onShow() {
        // 页面打开时滑动到正在播放的位置
        recyclerView?.postDelayed({
            scrollPending = true
            scrollToPlaying()
        }, 50)
    }

    // 重置标记
    override fun onDismiss() {
        scrollPending = false
        itemClicked = false
    }

    private fun scrollToPlaying() {
        if (playingIndex < 0) return

        recyclerView?.let { recyclerView ->
            if (recyclerView.layoutManager is LinearLayoutManager) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager

                // 获取当前可视区域的第一个和最后一个 item 位置
                firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                // 判断 playingPosition 是否在可视区域
                val isVisible = playingIndex > firstVisiblePosition && playingIndex < lastVisiblePosition

                // 如果 playingPosition 不在可视区域内，则执行滚动
                if (!isVisible) {
                    val smoothScroller = TopSmoothScroller(recyclerView.context, playingIndex)
                    layoutManager.startSmoothScroll(smoothScroller)
                }
            }
        }
    }

    fun updatePlayingState(audioDetail: AudioDetail?) {
        audioDetail?.let {
            // Each item gets a new extras map that replaces its old objExtra, and the items are
            // the same objects held in audioList. For example, with ids [5, 7, 9] and mediaId 7,
            // playingIndex becomes 1 and the flags are false, true, false.
            val updatedList = audioList.mapIndexed { index, dataSource ->
                val objExtra = HashMap<String, Any>()
                val isPlaying = dataSource.id == audioDetail.audioInfo?.mediaId
                if (isPlaying) {
                    playingIndex = index
                }
                objExtra["key_is_playing"] = isPlaying
                dataSource.objExtra = objExtra

                dataSource
            }
            playListAdapter?.setList(updatedList.toMutableList())
        }
        // This runs even when audioDetail is null, and then scrolls to the last known
        // playingIndex.
        if (scrollPending) {
            scrollToPlaying()
        }
    }

}
