/*
 * Binds one default discover card into a list row inflated from a single layout. The layout shows
 * a title, a subtitle, a watch-count strip, a cover and a trial tag. onCreateViewHolder inflates
 * the row, and convert then fills it from the Card inside a HomeDiscoverNewTypeDefaultVo. convert
 * also sets two click handlers, one on the whole row and one on the trial tag. Each handler first
 * reports a ClickParams through the onItemClick callback from the constructor, and only then opens
 * the ProductWeb page for the card's productId.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import util.setThrottledClickListener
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

/**
 * The constructor's onItemClick callback receives every click report, and the report always
 * carries the bound vo as its payload.
 */
class HomeDiscoverNewTypeDefault(private val onItemClick: (ClickParams<Any>) -> Unit) {

    val layoutType: Int = R.layout.home_item_discover_one_video

    /**
     * If vo is not a HomeDiscoverNewTypeDefaultVo, or its card is null, the whole block is skipped
     * and the row's views are left untouched.
     */
    fun convert(vo: Any, viewHolder: BaseViewHolder) {

        (vo as? HomeDiscoverNewTypeDefaultVo)?.card?.apply {
            viewHolder.setText(R.id.tvTitle, this.title ?: "")
            viewHolder.setText(R.id.subTitle, this.subTitle ?: "")
            // The tvTry visibility is set again further down, and that later VISIBLE/GONE
            // assignment is the one that stays.
            viewHolder.setVisible(R.id.tvTry, this.hasTry())
            // 观看人数更新
            viewHolder.getViewOrNull<WatchView>(R.id.watchView)?.let { watchView ->

                if (this.isFree()) {
                    watchView.showFreeOnly()
                } else {
                    watchView.showHeads(
                        headsUrl = this.iconList,
                        text = this.totalNumberDesc
                    )
                }
            }

            // 更新封面
            viewHolder.getViewOrNull<SimpleDraweeView>(R.id.sdvCover)?.apply {

                // With a null cover the image is not reloaded, so the cover view keeps whatever it
                // showed before.
                cover?.also {

                    ImageLoader.load(
                        this@apply,
                        it
                    )
                }
            }

            viewHolder.getViewOrNull<StateTextView>(R.id.tvTry)?.apply {

                // GONE rather than INVISIBLE, so a card without a trial takes no space for the
                // tag.
                this.visibility = if (hasTry()) View.VISIBLE else View.GONE
                this.showCentered("试看")

            }

            // The listener is set again on each convert, so it always captures the card bound most
            // recently.
            viewHolder.itemView?.setThrottledClickListener {
                // absoluteAdapterPosition is zero-based, so the first row reports elementRange
                // "1". The position is read at click time, not at bind time.
                val position = (viewHolder.absoluteAdapterPosition + 1).toString()
                // contentType is chosen in order: a product card gives "product", a web card gives
                // "web", and any other card gives "". jumpUrl carries link only for web cards.
                onItemClick(
                    ClickParams(
                        ClickExtra(
                            PointParams(
                                moduleName = "内容列表",
                                moduleRange = "4",
                                elementName = this.title,
                                elementRange = position,
                                contentId = if (this.isProduct()) this.productId else "",
                                contentType = if (this.isProduct()) "product" else if (isWeb()) "web" else "",
                                jumpUrl = if (isWeb()) link else "",
                            ),
                            extra = mapOf("type" to ClickType.ITEM)
                        ), vo
                    )
                )

                // Navigation runs after the report, and it is skipped when itemView or its context
                // is null.
                viewHolder.itemView?.context?.skip(

                    PageSkipParams(
                        page = "ProductWeb", params = mapOf(
                            "product_id" to this.productId,
                            "web_url" to "https://www.baidu.com/",
                            "need_system_in" to true,
                            "need_system_in_color" to color(com.ks.component.ui.R.color.ui_color_transparent)
                        )
                    )
                )
            }

            // A tag click sends a BTN report instead of ITEM, with the trial label as elementName.
            // Its contentType is only ever "product" or "".
            viewHolder.getViewOrNull<StateTextView>(R.id.tvTry)?.setOnClickListener {


                onItemClick?.invoke(
                    ClickParams(
                        ClickExtra(
                            PointParams(
                                moduleName = "内容列表",
                                moduleRange = "4",
                                elementName = "试看",
                                elementRange = (viewHolder.absoluteAdapterPosition + 1).toString(),
                                contentId = if (this.isProduct()) this.productId else "",
                                contentType = if (isProduct()) "product" else "",
                            ),
                            extra = mapOf("type" to ClickType.BTN)
                        ), vo
                    )
                )

                viewHolder.itemView?.context?.skip(

                    PageSkipParams(
                        page = "ProductWeb", params = mapOf(
                            "product_id" to this.productId,
                            "web_url" to "https://www.baidu.com/",
                            "need_system_in" to true,
                            "need_system_in_color" to color(com.ks.component.ui.R.color.ui_color_transparent)
                        )
                    )
                )

            }
        }

    }

    /**
     * attachToRoot is false, so the inflated view takes parent's layout params but is not added to
     * parent. Adding the row is left to the adapter.
     */
    fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutType, parent, false)
        return BaseViewHolder(view)
    }
}
