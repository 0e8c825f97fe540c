/*
 * Binds an audio-type discover floor into a three-column grid and keeps exposure data for it.
 * onCreateViewHolder inflates the view. convert then takes a HomeDiscoverOneFlowThreePicAudio and
 * rebuilds pointJsonList with one JSON string per non-null card. It also hands every card, paired
 * with the floor's homeCard, to a fresh HomeItemThreeAudioAdapter that forwards clicks to
 * onItemClick. pagePointData reads pointJsonList, so it reports whatever the latest convert call
 * stored.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback2.PageTrackInfo
import trackparams.withCardContentType
import app.util5.withCardId
import app.util5.withCardType
import app.util5.withContentId
import app.util5.withElementName
import app.util5.withElementRange
import app.util5.withExposureParams
import app.util5.withModuleName
import app.util5.withModuleRange
import app.util5.withParentIdDetail
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.bean.common.ClickParams
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.base.widgets.GridItemDecoration
import com.ks.belvabex.home.R

class HomeDiscoverOneFlowThreeAudioTypeHolder(
    private val onItemClick: (ClickParams<Any>) -> Unit,
) : PageTrackInfo {
    val layoutType: Int = R.layout.home_discover_adapter_rc
    private val decoration: GridItemDecoration by lazy {
        GridItemDecoration(3, dimen(com.ks.ui.sw.R.dimen.ksl_dp_14).toInt(), false)
    }

    /**
     * convert writes this list and pagePointData reads it. Each matching convert clears it first,
     * so it holds only the last bound floor.
     */
    val pointJsonList = mutableListOf<String>()


    fun convert(vo: Any, viewHolder: BaseViewHolder) {
        // Any other vo type is ignored, leaving the list and the views unchanged.
        if (vo is HomeDiscoverOneFlowThreePicAudio) {
            viewHolder.run {
                pointJsonList.clear()
                println("vo.cardList---size=${vo.cardList?.size}")
                vo.cardList?.forEach {
                    // Null cards add no entry here but still reach the adapter below, so cardList
                    // [a, null, b] gives two exposure strings and three grid items.
                    it?.let { card ->
                        pointJsonList.add(
                            org.json.JSONObject().withModuleName(vo.homeCard?.title ?: "")
                                .withModuleRange(vo.homeCard?.index?.toString() ?: "")
                                .withCardType(vo.homeCard?.cardType?.toString() ?: "")
                                .withParentIdDetail(
                                    org.json.JSONObject().withCardId(vo.homeCard?.cardId?.toString() ?: "").toString()
                                )
                                .withElementName(card.title)
                                .withElementRange(card?.index?.toString() ?: "")
                                .withContentId(card.productId)
                                .withCardContentType(card.cardContentType?.toString() ?: "").toString()
                        )
                    }
                }

                getView<RecyclerView>(R.id.rcList).apply {

                    // A new adapter is built on every bind, so no item state carries over from an
                    // earlier floor.
                    adapter = HomeItemThreeAudioAdapter(onItemClick).also { adapter ->
                        adapter.setList(vo.cardList?.map {
                            HomeDiscoverCardThree(
                                it,
                                vo.homeCard
                            )
                        })
                    }
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    // 布局管理器设置为 三列的Grid
                    layoutManager = GridLayoutManager(context, 3)
                    // 添加分割线
                    if (itemDecorationCount == 0) {
                        // Reached only when the list has no decoration yet, so a rebound
                        // RecyclerView does not stack the lazy decoration, which is one instance
                        // shared by every list this holder binds.
                        addItemDecoration(decoration)
                    }
                }
            }
        }
    }

    fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder {
        return BaseViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutType, parent, false)
        )
    }

    override fun pageCode(): String {
        return "leduHome"
    }

    override fun pagePointData(): String {
        println("""
            HomeDiscoverOneFlowThreeAudioTypeHolder-->
            ${com.alibaba.fastjson.JSON.toJSONString(pointJsonList)}
        """.trimIndent())
        // Fastjson turns pointJsonList into a JSON array of strings, each string being one card's
        // object. Two cards give a two-element array, which is passed to withExposureParams.
        return org.json.JSONObject().withExposureParams(
            com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(pointJsonList)).toJSONString()
        ).toString()
    }

}
