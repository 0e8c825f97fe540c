/*
 * Adapter for a three-card audio row. For each HomeDiscoverCardThree item it shows the card's
 * title, subtitle and cover. A throttled tap first passes tracking data to onItemClick and then
 * opens the album detail page. Items of any other type leave the row untouched.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import util.setThrottledClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.component.ui.R as UiR
import com.ks.belvabex.base.bean.common.ClickExtra
import com.ks.belvabex.base.bean.common.ClickParams
import com.ks.belvabex.base.bean.common.ClickType
import com.ks.belvabex.base.bean.common.PointParams
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.ktx.skip
import com.ks.belvabex.base.route.PageSkipParams
import com.ks.belvabex.home.R
import image.ImageLoader

class HomeItemThreeAudioAdapter(
    private val onItemClick: (ClickParams<Any>) -> Unit
) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.home_item_discover_three_audio) {
    override fun convert(viewHolder: BaseViewHolder, vo: Any) {
        if (vo is HomeDiscoverCardThree) {
            // A null card leaves the row unbound, and a null title or subtitle is shown as empty
            // text.
            vo.card?.let { card ->
                viewHolder.setText(R.id.tvTitle, card.title ?: "")
                viewHolder.setText(R.id.subTitle, card.subTitle ?: "")
                // The cover loads only when it is non-null, so a missing cover leaves whatever
                // image the view already had.
                viewHolder.getView<SimpleDraweeView>(R.id.sdvCover)?.let { image ->
                    card.cover?.let { cover ->
                        ImageLoader.loadImage(image, cover)
                    }
                }

                // Report the click, then open the album page
                viewHolder.itemView?.setThrottledClickListener {
                    // Module fields come from the parent homeCard and element fields from the
                    // card. Numbers become strings and nulls become empty, except elementName,
                    // which passes card.title as is. Example: a homeCard index of 2 gives
                    // moduleRange "2", and a null index gives "".
                    val pointParams = PointParams(
                        moduleName = vo.homeCard?.title ?: "",
                        moduleRange = vo.homeCard?.index?.toString() ?: "",
                        elementName = card.title,
                        contentId = card.productId ?: "",
                        contentType = card.cardContentType?.toString() ?: "",
                        elementRange = card.index?.toString() ?: "",
                        cardType = vo.homeCard?.cardType?.toString() ?: "",
                        cardId = vo.homeCard?.cardId?.toString() ?: ""
                    )
                    // The "type" entry marks this as an ITEM click for whoever handles the
                    // callback.
                    val extra = ClickExtra(pointParams, mapOf("type" to ClickType.ITEM))
                    onItemClick.invoke(ClickParams(extra, vo))
                    // Navigation runs after the callback, so the click is reported before the page
                    // opens. albumId falls back to empty when productId is null, and color()
                    // resolves the transparent colour resource at tap time.
                    viewHolder.itemView?.context?.skip(
                        PageSkipParams(
                            "album_detail_web", mapOf(
                                "albumId" to (card.productId ?: ""),
                                "need_system_in" to true,
                                "need_system_in_color" to color(UiR.color.ui_color_transparent)
                            )
                        )
                    )
                }
            }
        }
    }
}
