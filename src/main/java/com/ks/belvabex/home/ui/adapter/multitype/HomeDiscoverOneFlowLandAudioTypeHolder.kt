/*
 * Binds one audio card from a discover floor into a list row and collects exposure tracking data
 * for the page. convert does three things in turn. It clears pointJsonList, builds a JSON tracker
 * from the floor's homeCard and the card, and then fills the views. It also sets handlers on the
 * whole row and on the trial tag. Each handler reports a ClickParams through onItemClick and then
 * opens album_detail_web. pagePointData reads pointJsonList, the only state shared between convert
 * and the page-tracking side. Its result therefore depends on what the latest convert call stored.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.callback2.PageTrackInfo
import util.setThrottledClickListener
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
import org.json.JSONObject
import image.ImageLoader

class HomeDiscoverOneFlowLandAudioTypeHolder(

    private val onItemClick: (ClickParams<Any>) -> Unit

) : PageTrackInfo {

    val layoutType: Int = R.layout.home_item_discover_one_audio

    fun convert(vo: Any, viewHolder: BaseViewHolder) {
        // The early return comes before the clear, so a vo of another type leaves the previous
        // tracker in pointJsonList.
        val item = vo as? HomeDiscoverOneFlowLandPicAudio ?: return

        val card = item.card

        // The list is cleared on every bind, so it holds at most the one tracker from the latest
        // convert call. A null card leaves it empty.
        pointJsonList.clear()

        // Missing homeCard fields become empty strings. For example, a homeCard index of 2 gives
        // moduleRange "2", and a null homeCard gives "".
        card?.apply {

            // 上报数据
            val tracker = JSONObject()
                .withModuleName(item.homeCard?.title ?: "")
                .withModuleRange(item.homeCard?.index?.toString() ?: "")
                .withCardType(item.homeCard?.cardType?.toString() ?: "")
                .withParentIdDetail(

                    JSONObject()
                        .withCardId(
                            item.homeCard?.cardId?.toString() ?: ""
                        ).toString()
                )
                .withElementName(
                    this.title
                )
                .withElementRange(this.index?.toString() ?: "")
                .withContentId(
                    this.productId
                )
                .withContentType(
                    this.cardContentType?.toString() ?: ""
                )

            // The tracker is stored as a serialized string, and pagePointData later emits it as
            // such.
            pointJsonList.add(tracker.toString())


            viewHolder.setText(R.id.tvTitle, this.title ?: "")
            viewHolder.setText(R.id.subTitle, this.subTitle ?: "")

            viewHolder.getView<WatchView>(R.id.watchView)?.let { watchView ->

                if (this.isFree()) {
                    watchView.showFreeOnly()
                } else {
                    watchView.showHeads(
                        headsUrl = this.iconList,
                        text = this.totalNumberDesc
                    )
                }
            }

            viewHolder.getView<StateTextView>(R.id.tvTry)?.apply {

                // GONE when the card has no trial, so the tag takes no space. The label text is
                // still set either way.
                this.visibility = if (hasTry()) View.VISIBLE else View.GONE
                this.showCentered("试听")

            }

            // 更新封面
            viewHolder.getView<SimpleDraweeView>(R.id.sdvCover)?.apply {

                // With a null cover no image load happens, so the view keeps its earlier image.
                cover?.also {

                    ImageLoader.load(
                        this@apply,
                        it
                    )
                }
            }

            // The row click reports the same module, element and card fields as the exposure
            // tracker, tagged ITEM, before it navigates. contentId uses productId, with null
            // turned into "".
            viewHolder.itemView?.setThrottledClickListener {

                onItemClick?.invoke(
                    ClickParams(
                        ClickExtra(
                            PointParams(
                                moduleName = item.homeCard?.title ?: "",
                                moduleRange = item.homeCard?.index?.toString() ?: "",
                                elementName = this.title,
                                elementRange = this.index?.toString() ?: "",
                                contentId = this.productId?.toString() ?: "",
                                contentType = this.cardContentType?.toString() ?: "",
                                cardId = item.homeCard?.cardId?.toString() ?: "",
                                cardType = item.homeCard?.cardType?.toString() ?: "",
                            ),
                            extra = mapOf("type" to ClickType.ITEM)
                        ), vo
                    )
                )


                // As in the report above, a null productId becomes an empty albumId.
                viewHolder.itemView?.context?.skip(

                    PageSkipParams(
                        page = "album_detail_web", params = mapOf(
                            "albumId" to (this.productId?.toString() ?: ""),
                            "need_system_in" to true,
                            "need_system_in_color" to color(com.ks.component.ui.R.color.ui_color_transparent)
                        )
                    )
                )


            }

            // This handler matches the row click except for two things: elementName is the trial
            // label, and the report is tagged BTN.
            viewHolder.getView<StateTextView>(R.id.tvTry)?.setOnClickListener {

                onItemClick?.invoke(
                    ClickParams(
                        ClickExtra(
                            PointParams(
                                moduleName = item.homeCard?.title ?: "",
                                moduleRange = item.homeCard?.index?.toString() ?: "",
                                elementName = "试听",
                                elementRange = this.index?.toString() ?: "",
                                contentId = this.productId?.toString() ?: "",
                                contentType = this.cardContentType?.toString() ?: "",
                                cardId = item.homeCard?.cardId?.toString() ?: "",
                                cardType = item.homeCard?.cardType?.toString() ?: "",
                            ),
                            extra = mapOf("type" to ClickType.BTN)
                        ), vo
                    )
                )

                // Navigation is skipped when itemView or its context is null, but the report above
                // has already been sent.
                viewHolder.itemView?.context?.skip(


                    PageSkipParams(
                        page = "album_detail_web", params = mapOf(
                            "albumId" to (this.productId?.toString() ?: ""),
                            "need_system_in" to true,
                            "need_system_in_color" to color(com.ks.component.ui.R.color.ui_color_transparent)
                        )
                    )
                )
            }

        }
    }

    fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutType, parent, false)
        return BaseViewHolder(view)
    }

    /**
     * convert writes this list and pagePointData reads it, so its contents follow whichever card
     * was bound last.
     */
    val pointJsonList: MutableList<String> = arrayListOf()

    /**
     * The fastjson round trip turns the list into JSON array text whose items are strings. For
     * example, one stored tracker {"a":1} comes out as ["{\"a\":1}"], and that text is passed to
     * withExposureParams.
     */
    override fun pagePointData(): String {
        return JSONObject()
            .withExposureParams(
                com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(pointJsonList)).toJSONString()
            ).toString()
    }

    /**
     * Fixed page code returned to PageTrackInfo alongside pagePointData.
     */
    override fun pageCode() = "leduHome"
}
