/*
 * Binds a video-style discover card into a list row and keeps exposure data about it for page
 * tracking. onCreateViewHolder inflates the row. convert then fills it, but only for a
 * HomeDiscoverOneFlowLandPicVideo that has a non-null card. convert rebuilds pointJsonList, sets
 * the text, trial label, watch view and cover, and wires two click handlers. Each handler reports
 * a ClickParams through onItemClick and then opens the "ProductWeb" page. pagePointData reads the
 * shared pointJsonList, so it reflects only the card bound most recently.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback2.PageTrackInfo
import util.setShakeProofOnClickListener
import app.util5.withCardId
import app.util5.withCardType
import app.util5.withContentId
import app.util5.withContentType
import app.util5.withElementName
import app.util5.withElementRange
import app.util5.withExposureParams
import app.util5.withModuleName
import app.util5.withModuleRange
import app.util5.withParentIdDetail
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.bean.common.ClickExtra
import com.ks.belvabex.base.bean.common.ClickParams
import com.ks.belvabex.base.bean.common.ClickType
import com.ks.belvabex.base.bean.common.PointParams
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.ktx.skip
import com.ks.belvabex.base.route.PageSkipParams
import com.ks.belvabex.home.R
import com.ks.belvabex.home.ui.widget.StateTextView
import com.ks.belvabex.home.ui.widget.WatchView
import image.ImageLoader
import org.json.JSONObject

class HomeDiscoverOneFlowLandVideoTypeHolder(
    private val onItemClick: (ClickParams<Any>) -> Unit): PageTrackInfo {

    /**
     * Layout resource that onCreateViewHolder inflates.
     */
    val layoutType = com.ks.belvabex.home.R.layout.home_item_discover_one_video

    /**
     * Shared between convert, which refills it, and pagePointData, which serializes it.
     */
    val pointJsonList: MutableList<String> = mutableListOf()
    /**
     * 构建单个卡片
     */
    fun convert(vo: Any, viewHolder: BaseViewHolder) {
        // Other item types, and a null card, leave both the view and pointJsonList untouched.
        if (vo is HomeDiscoverOneFlowLandPicVideo) {
            vo.card?.let { card ->
                pointJsonList.clear()
                val pointJson = JSONObject()
                // Missing home-card fields become empty strings, and numbers are turned into text,
                // so an index of 3 becomes "3". The card id is nested as its own JSON string
                // inside the parent detail.
                pointJsonList.add(
                    pointJson.withModuleName(vo.homeCard?.title ?: "")
                        .withModuleRange(vo.homeCard?.index?.toString() ?: "")
                        .withCardType(vo.homeCard?.cardType?.toString() ?: "")
                        .withParentIdDetail(
                            JSONObject().withCardId(vo.homeCard?.cardId?.toString() ?: "").toString()
                        )
                        .withElementName(card.title)
                        .withElementRange((card.index?.toString() ?: ""))
                        .withContentId(card.productId)
                        .withContentType(card.cardContentType?.toString() ?: "")
                        .toString()
                )

                viewHolder.setText(R.id.tvTitle, card.title ?: "")
                    .setText(R.id.subTitle, card.subTitle ?: "")

                // A null hasTry() counts as false, which hides the trial label. The label's
                // visibility is set again below from the same check.
                viewHolder.setVisible(R.id.tvTry, card.hasTry() == true)

                val tvTry: StateTextView? = viewHolder.getView(R.id.tvTry)
                tvTry?.apply {
                    visibility = if (card.hasTry() == true) View.VISIBLE else View.GONE
                    showCentered("试看")
                }

                val watchView: WatchView? = viewHolder.getView(R.id.watchView)
                watchView?.apply {
                    // A null isFree() counts as not free, so the view shows heads with
                    // totalNumberDesc.
                    if (card.isFree() == true) {
                        showFreeOnly()
                    } else {
                        showHeads(null, card.totalNumberDesc)
                    }
                }

                val sdvCover = viewHolder.getView<SimpleDraweeView>(R.id.sdvCover)
                sdvCover?.apply {
                    // With a null cover, the image view keeps whatever it showed before.
                    card.cover?.let { ImageLoader.loadImage(this, it) }
                }

                // This reports the tap as ClickType.ITEM with the card title as the element name.
                // Reporting happens before navigation, so the click is recorded even if the page
                // skip fails.
                viewHolder.itemView?.setShakeProofOnClickListener {
                    onItemClick?.invoke(ClickParams<Any>(ClickExtra(PointParams(
                        moduleName = vo.homeCard?.title ?: "",
                        moduleRange = vo.homeCard?.index?.toString() ?: "",
                        elementName = card.title,
                        elementRange = card.index?.toString() ?: "",
                        contentId = card.productId ?: "",
                        contentType = card.cardContentType?.toString() ?: "",
                        cardType = vo.homeCard?.cardType?.toString() ?: "",//卡片类型
                        cardId = vo.homeCard?.cardId?.toString() ?: ""//卡片ID
                    ), mapOf("type" to ClickType.ITEM)), vo))
                    // Passes the product id, a fixed web URL and a transparent system-bar color to
                    // the product page.
                    viewHolder.itemView?.context?.skip(PageSkipParams("ProductWeb", mapOf(
                        "product_id" to card.productId,
                        "web_url" to "https://www.baidu.com/",
                        "need_system_in" to true,
                        "need_system_in_color" to color(com.ks.component.ui.R.color.ui_color_transparent))))
                }

                // The trial label reports ClickType.BTN with a fixed element name and uses a plain
                // listener rather than the shake-proof one. Apart from that, it navigates just as
                // the row does.
                tvTry?.setOnClickListener {
                    onItemClick?.invoke(ClickParams<Any>(ClickExtra(PointParams(
                        moduleName = vo.homeCard?.title ?: "",
                        moduleRange = vo.homeCard?.index?.toString() ?: "",
                        elementName = "试看",
                        elementRange = card.index?.toString() ?: "",
                        contentId = card.productId ?: "",
                        contentType = card.cardContentType?.toString() ?: "",
                        cardType = vo.homeCard?.cardType?.toString() ?: "",//卡片类型
                        cardId = vo.homeCard?.cardId?.toString() ?: ""//卡片ID
                    ), mapOf("type" to ClickType.BTN)), vo))
                    viewHolder.itemView?.context?.skip(PageSkipParams("ProductWeb", mapOf(
                        "product_id" to card.productId,
                        "web_url" to "https://www.baidu.com/",
                        "need_system_in" to true,
                        "need_system_in_color" to color(com.ks.component.ui.R.color.ui_color_transparent))))
                }
            }
        }
    }

    /**
     * 创建ViewHolder
     */
    fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder {
        // Passing false for attachToRoot lets the parent list attach the view itself.
        val view = LayoutInflater.from(parent.context).inflate(layoutType, parent, false)
        return BaseViewHolder(view)
    }

    override fun pageCode() = "leduHome"

    override fun pagePointData(): String {
        // The string list goes through fastjson into a JSON array text, so an empty list gives
        // "[]". That text is then wrapped as exposure parameters in a new object.
        return JSONObject().withExposureParams(com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(pointJsonList)).toJSONString()).toString()
    }
}
