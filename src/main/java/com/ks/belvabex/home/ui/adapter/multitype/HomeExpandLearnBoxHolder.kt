/*
 * Binds a HomeLearnBox floor: a titled row whose RecyclerView scrolls LearnBox entries
 * horizontally through a HomeLearnBoxAdapter. Unlike the other holders it keeps state: each bind
 * stores the click callback and the floor's layout. Taps go from the adapter to onItemClick and
 * then to click, which builds learn-box ExpandClickParams from the last bound layout.
 * trackExpandShow reads that same layout.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.holder.EventBusHolder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.expand.ExpandClickParams
import com.ks.belvabex.base.bean.expand.HomeFloorExpand
import com.ks.belvabex.base.bean.expand.HomeLearnBox
import com.ks.belvabex.base.bean.expand.LearnBox
import com.ks.belvabex.base.bean.expand.LearnBoxLayout
import com.ks.belvabex.home.R
import com.ks.belvabex.home.ui.adapter.HomeLearnBoxAdapter

//百宝箱样式
class HomeExpandLearnBoxHolder : IHolderType<HomeFloorExpand> {
    override fun getItemLayId(): Int {
        return R.layout.home_expand_baibaoxiang
    }

    /**
     * Set by the owner and read only to build the horizontal layout manager.
     */
    var mContext: Context? = null
    /**
     * Null until the first bind; while it is null, click drops taps.
     */
    var onItemClickCall: ((params: ExpandClickParams) -> Unit)? = null
    /**
     * Holds the last non-null layout seen. A HomeLearnBox bind without a layout clears it; other
     * floor types leave it.
     */
    private var learnBoxLayout: LearnBoxLayout? = null

    fun hasLearnBox(): Boolean {
        return learnBoxLayout != null
    }

    fun onItemClick(position: Int, item: LearnBox) {
        click(position, item)
    }

    private fun click(position: Int, learnBox: LearnBox?) {
        learnBox?.let {
            // Element position is 1-based, so adapter position 2 reports "3", and module position
            // is always "0". A null type becomes 3. A missing layout or title turns into the text
            // "null" through toString.
            onItemClickCall?.invoke(
                ExpandClickParams(
                    it.collectId,
                    coverFlag = 1,
                    coverImgUrl = it.coverImgUrl,
                    collectedName = it.name,
                    pointModulePosition = "0",
                    pointElementPosition = "${position.plus(1)}",
                    pointModuleName = learnBoxLayout?.title.toString(),
                    pointElementName = it.name ?: "",
                    expandVideo = null,
                    learnBoxType = it.type ?: 3,
                    pointPeriod = it.periodId ?: "",
                    isLearnBox = true
                )
            )
        }
    }


    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        item: HomeFloorExpand?,
        onItemClick: (params: ExpandClickParams) -> Unit
    ) {
        // Stored before the type check, so binding any floor type replaces the callback.
        this.onItemClickCall = onItemClick
        val expandFloor = item?.expandFloor
        if (expandFloor != null && expandFloor is HomeLearnBox) {
            // When learnBoxLayout is null, the field and the row are cleared.
            learnBoxLayout = expandFloor.learnBoxLayout
            if (learnBoxLayout == null) {
                holder.setText(R.id.tvTitle, null)
                holder.setText(R.id.tvInfo, null)
                holder.getView<RecyclerView>(R.id.rcView).adapter = null
            }
            expandFloor.learnBoxLayout?.let {
                learnBoxLayout = it
                holder.setText(R.id.tvTitle, learnBoxLayout?.title)
                holder.setText(R.id.tvInfo, learnBoxLayout?.secondTitle)
                // Adapter and layout manager are rebuilt on every bind. The adapter's clicks come
                // back to onItemClick on this holder.
                val adapter = HomeLearnBoxAdapter(onItemClickCall = this::onItemClick)
                adapter.setList(learnBoxLayout?.learnBoxList)
                holder.getView<RecyclerView>(R.id.rcView).apply {
                    layoutManager = LinearLayoutManager(
                        mContext, LinearLayoutManager.HORIZONTAL, false
                    )
                    setHasFixedSize(true)
                    this.adapter = adapter
                }
            }
        }
    }

    /**
     * 有百宝箱数据时发送展示消息
     */
    fun trackExpandShow() {
        // Posts code 1000 with the current layout as payload. Nothing is posted if the bus
        // instance is null.
        if (hasLearnBox()) {
            EventBusHolder.getInstance()?.post(
                BusMsg<Any?>(
                    1000, learnBoxLayout
                )
            )
        }
    }
}
