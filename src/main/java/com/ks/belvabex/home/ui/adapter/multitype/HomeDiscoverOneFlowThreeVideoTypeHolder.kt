/*
 * Binds a video-type discover floor into a three-column grid and collects exposure data for it,
 * like the audio holder but with the video layout and HomeItemThreeVideoAdapter. convert accepts
 * only HomeDiscoverOneFlowThreePicVideo. It refills pointJsonList with one JSON string per
 * non-null card and fills the grid with every card paired with homeCard. pagePointData then turns
 * that list into the exposure payload, so it reflects the floor from the latest convert call.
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
import java.util.Objects

class HomeDiscoverOneFlowThreeVideoTypeHolder(private val onItemClick: (ClickParams<Any>) -> Unit,) :
    PageTrackInfo {
    val layoutType: Int = R.layout.home_discover_adapter_rc_video
    private val decoration: GridItemDecoration by lazy {
        GridItemDecoration(3, dimen(com.ks.ui.sw.R.dimen.ksl_dp_14).toInt(), false)
    }
    val TAG="DiscoverOneFloeeVideo"
    /**
     * Holds one JSON string per card of the most recently bound video floor, shared between
     * convert and pagePointData.
     */
    val pointJsonList = mutableListOf<String>()


    fun convert(vo: Any, viewHolder: BaseViewHolder) {
        Objects.toString(vo)
        Objects.toString(viewHolder)
        // Non-video values fall through without clearing pointJsonList, so the previous floor's
        // entries stay.
        if (vo is HomeDiscoverOneFlowThreePicVideo) {
            viewHolder.run {
                pointJsonList.clear()
                vo.cardList?.forEach {
                    // Only non-null cards are recorded for exposure, while the map below keeps
                    // nulls, so the grid can have more items than this list.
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
                    // Clicks reach onItemClick through the new adapter built on each bind.
                    adapter = HomeItemThreeVideoAdapter(onItemClick).also { adapter ->
                        adapter.setList(vo.cardList?.map {
                            HomeDiscoverCardThree(
                                it,
                                vo.homeCard
                            )
                        })
                    }
                    // setHasFixedSize tells RecyclerView that adapter changes will not resize it,
                    // and nested scrolling is turned off for this inner grid.
                    setHasFixedSize(true)
                    isNestedScrollingEnabled = false
                    // 布局管理器设置为 三列的Grid
                    layoutManager = GridLayoutManager(context, 3)
                    // 添加分割线
                    if (itemDecorationCount == 0) {
                        // The count check means repeated binds of the same RecyclerView add the
                        // shared decoration only once.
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

    /**
     * Returns the same page code as the audio holder.
     */
    override fun pageCode(): String {
        return "leduHome"
    }

    override fun pagePointData(): String {
        println("""
            HomeDiscoverOneFlowThreeVideoTypeHolder------vvvvvvvvvv--------->
            ${com.alibaba.fastjson.JSON.toJSONString(pointJsonList)}
        """.trimIndent())
        // The list is serialized and reparsed with fastjson, giving a JSON array whose elements
        // are the card strings. An empty list gives an empty array.
        return org.json.JSONObject().withExposureParams(
            com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(pointJsonList)).toJSONString()
        ).toString()
    }
}
