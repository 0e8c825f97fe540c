/*
 * Reports list items that stay visible long enough, once per stay in the visible range.
 * onViewEvent clears state, keeps one scroll listener registered and starts a check pass, and each
 * scroll callback starts another. A pass reads the visible position range and drops remembered
 * tags whose items left it. For each visible item it then tests whether both the list and the item
 * show at least the exposurePoint fraction, re-tests a second later, and hands a JSONObject to
 * onItemShow for tags not yet in exposedTags. onViewShown must tag each item view with its key
 * beforehand.
 */
package com.fenritor.lib

import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.view.View
import android.widget.ListView
import android.widget.ScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import org.json.JSONObject
import view.events.ViewEventListener
import exposure.ExposureEnvironment

open class TraceRecyclerView(
    private val recyclerView: RecyclerView,
    private val onItemShow: (JSONObject) -> Unit
) : ViewEventListener {
    /**
     * Last state seen by MyScrollListener, so a pass starts only when the state really changes.
     */
    private var scrollState = 0
    private var scrollListener: MyScrollListener? = null
    /**
     * True until the first pass runs and never set back, so only the first pass in this object's
     * life waits 400 ms per item; later passes wait 100 ms.
     */
    private var initialScroll = true
    /**
     * Tags already reported while their items stayed in the visible range; removeInvisibleTags
     * forgets a tag once its item leaves, so it can be reported again on return.
     */
    private val exposedTags = mutableSetOf<String>()
    /**
     * The no-argument constructor binds to the Looper of the thread that builds this object; it
     * carries only the one-second confirmation posts.
     */
    private val handler = Handler()
    private val visibleRect = Rect()
    private val isInScrollContainer = hasScrollParent()
    val logTag = "TraceRecyclerView"

    override fun onViewEvent(view: View, exposurePoint: Float, identify: String, extraData: String) {
        // Cancels pending confirmations and forgets every reported tag, so this pass can report
        // all currently visible items again.
        clearExposureState()
        val listener = scrollListener
        if (listener == null) {
            MyScrollListener(exposurePoint, identify).also {
                scrollListener = it
                recyclerView.addOnScrollListener(it)
            }
        } else {
            // Removing before adding keeps the listener registered once; it keeps the
            // exposurePoint and identify it was built with, so new values here reach only the
            // check scheduled below.
            recyclerView.removeOnScrollListener(listener)
            recyclerView.addOnScrollListener(listener)
        }
        scheduleExposureCheck(exposurePoint, identify)
    }

    override fun onViewShown(view: View, data: String) {
        // This string becomes both the dedupe key and the key field of the report; items left
        // without a tag here are never reported.
        view.setTag(R.id.trace_rv_id, data)
    }

    override fun onDestroy() {
        // Only the handler's posts are cancelled; checks already posted on the RecyclerView or on
        // item views still run when due.
        handler.removeCallbacksAndMessages(null)
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
    }

    private fun clearExposureState() {
        handler.removeCallbacksAndMessages(null)
        exposedTags.clear()
    }

    private fun runAfterLayout(target: View, task: () -> Unit) {
        // A zero delay queues the task behind work already on the view's message queue instead of
        // running it inside the current callback.
        target.postDelayed({ task() }, 0L)
    }

    inner class MyScrollListener(
        val exposurePoint: Float,
        val identify: String
    ) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newScrollState: Int) {
            super.onScrollStateChanged(recyclerView, newScrollState)
            // Any change among idle, dragging and settling starts a pass; a repeat of the same
            // state does not.
            if (scrollState != newScrollState) {
                when (newScrollState) {
                    RecyclerView.SCROLL_STATE_IDLE,
                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        scheduleExposureCheck(exposurePoint, identify)
                    }
                }
            }
            scrollState = newScrollState
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Runs on every scroll step, so one item can get several queued checks; exposedTags
            // lets only the first of them report.
            scheduleExposureCheck(exposurePoint, identify)
        }
    }

    private fun scheduleExposureCheck(exposurePoint: Float, identify: String) {
        runAfterLayout(recyclerView) {
            val layoutManager = recyclerView.layoutManager
            val range = computeVisibleRange(layoutManager)
            // The find*VisibleItemPosition calls return RecyclerView.NO_POSITION (-1) when nothing
            // is laid out, so an empty list ends the pass here.
            if(range[1]<0){
                return@runAfterLayout
            }
            //删除已经消失的元素
            if (layoutManager != null) {
                removeInvisibleTags(range, layoutManager)
            }

            val delay = if (initialScroll) 400L else 100L
            for (pos in range[0]..range[1]) {
                // Positions with no attached view are skipped.
                val item = layoutManager?.findViewByPosition(pos) ?: continue
                item.postDelayed({
                    // The view captured now is measured when the delay ends, whatever position it
                    // holds by then.
                    checkItemVisible(exposurePoint, item, layoutManager, identify)
                }, delay)
            }
            initialScroll = false
        }
    }

    private fun checkItemVisible(
        exposurePoint: Float,
        item: View,
        layoutManager: RecyclerView.LayoutManager?,
        identify: String
    ) {
        // The list's own share and then the item's must each reach exposurePoint; with 0.75, an
        // item showing 150 of its 200 px passes (75) while 149 px gives 74 after integer division
        // and fails.
        val pct0 = computeVisiblePercent(recyclerView) / 100F
        if (exposurePoint <= pct0 && pct0 <= 1F) {
            val pct = computeVisiblePercent(item) / 100F
            if (exposurePoint <= pct && pct <= 1F) {
                // The one-second wait means an item must still qualify a second later;
                // checkExposeCandidate measures it again then.
                handler.postDelayed({
                    reportItemIfExposed(exposurePoint, layoutManager, item, identify)
                }, 1000)
            }
        }
    }

    private fun reportItemIfExposed(
        exposurePoint: Float,
        layoutManager: RecyclerView.LayoutManager?,
        item: View,
        identify: String
    ) {
        // The range is read again because the list may have scrolled during the wait.
        val r2 = computeVisibleRange(layoutManager)
        if (checkExposeCandidate(exposurePoint, r2, item, layoutManager)) {
            reportExposure(item, exposurePoint, identify)
        }
    }

    private fun checkExposeCandidate(exposurePoint: Float, r: IntArray, v2: View,
                             layoutManager: RecyclerView.LayoutManager?): Boolean {
        val pct0 = computeVisiblePercent(recyclerView) / 100F
        if (exposurePoint <= pct0 && pct0 <= 1F) {
            val pct = computeVisiblePercent(v2) / 100F
            if (exposurePoint <= pct && pct <= 1F) {
                // The loop looks in the current range for a view carrying the same tag, normally
                // the item itself; the first success records the tag so later checks for it return
                // false. An unset tag falls back to "" and never equals the null tags of untagged
                // views.
                val currentTag = v2.getTag(R.id.trace_rv_id) as? String ?: ""
                for (i in r[0]..r[1]) {
                    val item = layoutManager?.findViewByPosition(i)
                    val otherTag = item?.getTag(R.id.trace_rv_id)
                    if (currentTag == otherTag &&
                        !exposedTags.contains(currentTag)
                    ) {
                        exposedTags.add(currentTag)
                        return true
                    }
                }
            }
        }
        return false
    }

    private fun reportExposure(v: View?, exposurePoint: Float, item2: String) {
        // getGlobalVisibleRect returns false when no part of the view is on screen.
        if (v != null && v.visibility == View.VISIBLE && v.getGlobalVisibleRect(Rect())) {
            val cutPoint = v.top
            val limitPoint = v.height / 2
            val height = getScreenHeight(v.context)
            ExposureEnvironment.prepare(v.context)
            // Passes when the item's top is inside its parent or above it by at most half its
            // height: for a 200 px item, top -80 passes and top -120 fails.
            if (cutPoint >= 0 || Math.abs(cutPoint) <= limitPoint) {
                val item0 = (v.getTag(R.id.trace_rv_id))?.toString()
                // An empty tag stops here; a null tag goes on, and since JSONObject.put with a
                // null value removes the name, that report has no key field.
                if (item0?.isEmpty() == true) {
                    return
                }

                // Uses the resource name of the view's id when it has one, otherwise identify
                // followed by a fixed label.
                val item1 = if (v.id == View.NO_ID) "$item2 的itemView" else v.resources.getResourceName(v.id)

                // exposure_time is wall-clock milliseconds at report time, about a second plus the
                // scheduling delays after the item first qualified.
                val uc = JSONObject().put("exposureRatio", exposurePoint)
                    .put("exposure_time", System.currentTimeMillis())
                    .put("key",item0)
                    .put("tag", "$item2 itemView:$item1")

                onItemShow(uc)
            }
        }
    }

    private fun removeInvisibleTags(range: IntArray, layoutManager: RecyclerView.LayoutManager) {
        val visibleTagSet = mutableSetOf<String>() // 存储已曝光但当前不在可见范围内的tag
        visibleTagSet.addAll(exposedTags)

        // 遍历可见范围内的item，提取tag并从visibleTagSet中移除
        for (pos in range[0]..range[1]) {
            val item = layoutManager.findViewByPosition(pos)
            val tag = item?.getTag(R.id.trace_rv_id) as? String ?: ""
            visibleTagSet.remove(tag)
        }
        
        println("删掉不显示的 ${visibleTagSet.size}:${visibleTagSet.joinToString()}")
        // 删除不在可见范围内的tag
        exposedTags.removeAll(visibleTagSet)
    }

    private fun computeVisibleRange(layoutManager: RecyclerView.LayoutManager?): IntArray {
        var v = IntArray(2)
        // Other layout managers yield {0, 0}; with a null manager no view is found, so the pass
        // checks nothing.
        if (layoutManager is LinearLayoutManager) {
            v = linearVisibleRange(layoutManager)
        } else if (layoutManager is GridLayoutManager) {
            v = gridVisibleRange(layoutManager)
        } else if (layoutManager is StaggeredGridLayoutManager) {
            v = staggeredVisibleRange(layoutManager)
        }
        return v
    }

    /**
     * Widens per-span positions to one range: firsts {3, 4} and lasts {7, 9} give {3, 9}. Both
     * arrays must be non-empty.
     */
    private fun mergeRanges(rs: IntArray, re: IntArray): IntArray {
        var s = rs[0]
        var e = re[0]
        for (i in 1 until rs.size) {
            s = minOf(s, rs[i])
        }
        for (i in 1 until re.size) {
            e = maxOf(e, re[i])
        }
        return intArrayOf(s, e)
    }

    private fun gridVisibleRange(layoutManager: GridLayoutManager): IntArray {
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        return intArrayOf(firstVisible, lastVisible)
    }

    private fun linearVisibleRange(layoutManager: LinearLayoutManager): IntArray {
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        return intArrayOf(firstVisible, lastVisible)
    }

    private fun staggeredVisibleRange(layoutManager: StaggeredGridLayoutManager): IntArray {
        // Each span reports its own first and last visible position, so both arrays are sized by
        // spanCount.
        val firstVisibles = IntArray(layoutManager.spanCount)
        val lastVisibles = IntArray(layoutManager.spanCount)
        layoutManager.findFirstVisibleItemPositions(firstVisibles)
        layoutManager.findLastVisibleItemPositions(lastVisibles)
        return mergeRanges(firstVisibles, lastVisibles)
    }

    private fun computeVisiblePercent(view: View): Int {
        // 获取recyclerView的可见区域
        val recyclerViewVisibleRect = Rect()
        // Returns 0 to 100 for how much of view shows along its clipped axis; called with
        // recyclerView itself, it measures the list.
        if (!recyclerView.getLocalVisibleRect(recyclerViewVisibleRect)) {
            return 0 // recyclerView完全不可见
        }

        // 获取view的可见区域
        if (!view.getLocalVisibleRect(visibleRect)) {
            return 0 // view完全不可见
        }

        // 计算可见比例
        val viewHeight = view.height
        val viewWidth = view.width
        // Cases are tried in order, and any top offset counts as top clipping, so the horizontal
        // cases apply only when top is 0; height 200 with visible top 50 gives (200 - 50) * 100 /
        // 200 = 75.
        val visiblePercent = when {
            // 完全可见（顶部和底部都在recyclerView内）
            visibleRect.bottom == viewHeight&&visibleRect.top ==0 &&
                    visibleRect.right == viewWidth &&visibleRect.left ==0-> 100
            // 垂直裁剪（底部出界）
            visibleRect.top == 0 && visibleRect.bottom in 1..viewHeight &&
                    visibleRect.right == viewWidth -> {
                // 计算view的顶部部分可见的比例
                (visibleRect.bottom * 100) / (viewHeight)
            }
            // 垂直裁剪（顶部出界）
            visibleRect.top != 0 -> {
                // 计算view的底部部分可见的比例
                ((viewHeight - visibleRect.top) * 100) / viewHeight
            }
            // 水平裁剪
            visibleRect.left != 0 && visibleRect.right == viewWidth -> {
                // 计算view的右侧部分可见的比例
                ((view.width - visibleRect.left) * 100) / viewWidth
            }
            visibleRect.left == 0 && visibleRect.right in 1..viewWidth -> {
                // 计算view的左侧部分可见的比例
                (visibleRect.right * 100) / (viewWidth )
            }
            else -> 100
        }
        return visiblePercent
    }

    private fun getScreenHeight(context: Context?): Int {
        // Returns 0 when no context or display metrics are available.
        return context?.resources?.displayMetrics?.heightPixels ?: 0
    }

    /**
     * 检测父容器是否为可滚动容器
     * @return 父容器为RecyclerView、ScrollView或ListView时返回true
     */
    private fun hasScrollParent(): Boolean {
        // Read once, when the instance is built, from the RecyclerView's direct parent.
        return (recyclerView.parent is RecyclerView) || (recyclerView.parent is ScrollView) || (recyclerView.parent is ListView)
    }
}
