/*
 * Binds one album row: title, cover, a subtitle that depends on whether the album has been
 * learned, and a play button. onBindViewHolder clears the row when the album is missing; otherwise
 * it calls showSubtitle and then setClickEvent. A row tap opens the album detail web page and a
 * button tap starts the course music player. Both taps then report through onItemClick tagged
 * PlanItemType(1, item), where the video row uses 0.
 */
package com.ks.belvabex.home.ui.adapter.multitype

import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import entity.ClickData
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.component.ui.R
import com.ks.belvabex.base.bean.common.ClickExtra
import com.ks.belvabex.base.bean.common.ClickParams
import com.ks.belvabex.base.bean.common.ClickType
import com.ks.belvabex.base.bean.common.PointParams
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.base.ktx.skip
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.base.route.PageSkipParams
import com.ks.belvabex.home.model.bean.AlbumInfo
import com.ks.belvabex.home.model.bean.PlanItemType
import com.ks.belvabex.home.ui.widget.StateTextView
import app.util5.buildIconLabel
import app.util.setOnClickDebounced

class HomePlanTypeDefaultAudio : IMultiHolderType<HomePlanTypeDefaultAudioVo,ClickData> {

    /**
     * Every album row is inflated from this layout, and tvTitle, subTitle, sdvCover and tvTry must
     * exist in it.
     */
    override fun getItemLayId(): Int {
        return com.ks.belvabex.home.R.layout.home_item_plan_one_audio
    }

    override fun onBindViewHolder(
        viewHolder: BaseViewHolder,
        position: Int,
        item: HomePlanTypeDefaultAudioVo?,
        onItemClick: (ClickParams<ClickData>) -> Unit
    ) {
        // A null album clears the row's content and click listeners, then skips binding.
        if(item?.album == null){
            viewHolder.setText(com.ks.belvabex.home.R.id.tvTitle, "")
            viewHolder.getView<TextView>(com.ks.belvabex.home.R.id.subTitle).text = ""
            viewHolder.getView<SimpleDraweeView>(com.ks.belvabex.home.R.id.sdvCover).setImageURI(null as String?)
            viewHolder.itemView.setOnClickListener(null)
            viewHolder.getView<View>(com.ks.belvabex.home.R.id.tvTry).setOnClickListener(null)
            return
        }
        val album = item.album
        // A null album name is shown as empty text.
        viewHolder.setText(com.ks.belvabex.home.R.id.tvTitle, album?.albumName?:"")

        val subTitle = viewHolder.getView<TextView>(com.ks.belvabex.home.R.id.subTitle)
        val tv = viewHolder.getView<StateTextView>(com.ks.belvabex.home.R.id.tvTry)

        // A null or empty cover URL clears the image so that a recycled row does not show an old
        // cover.
        if(!album?.coverUrl.isNullOrEmpty()){
            viewHolder.getView<SimpleDraweeView>(com.ks.belvabex.home.R.id.sdvCover).setImageUriWebp(album?.coverUrl)
        } else {
            viewHolder.getView<SimpleDraweeView>(com.ks.belvabex.home.R.id.sdvCover).setImageURI(null as String?)
        }
        showSubtitle(subTitle, tv, album)

        setClickEvent(position,viewHolder.itemView, tv, item, album, onItemClick)
    }

    private fun showSubtitle(
        subTitle: TextView,
        tv: StateTextView,
        albumInfo: AlbumInfo
    ) {
        // hasLearn chooses between the decorated last-listened text and the album description; the
        // button reads "播放" in both cases.
        if (albumInfo.hasLearn()) {
            // The last course number text passes through toString before being decorated with the
            // last-time icon, the " 上次看到：" label and a color.
            subTitle.text = albumInfo.lastLearnCourseNoText().toString().buildIconLabel(
                com.ks.belvabex.base.R.drawable.base_read_myread_icon_lasttime, " 上次看到：", color(R.color.ui_color_f8506e)
            )
            tv.showLeftAligned("播放")
        } else {
            // A null or empty description becomes empty text, so the row never shows "null".
            subTitle.text = if(!albumInfo.albumDescribe.isNullOrEmpty()) albumInfo.albumDescribe else ""
            tv.showLeftAligned("播放")
        }
    }

    // 不足两行时补一个换行
    private fun fixSubtitle(subTitle: TextView) {
        if(subTitle.lineCount < 2){
            val span = SpannableStringBuilder()
            span.append(subTitle.text)
            span.append("\n")
            subTitle.text = span
        }
    }

    /**
     * 设置 item 和按钮的点击事件：跳转页面或播放，并上报点击
     */
    private fun setClickEvent(
        position:Int,
        itemView: View?,
        tvBtn: StateTextView?,
        item: HomePlanTypeDefaultAudioVo?,
        album: AlbumInfo?,
        onItemClick: (ClickParams<ClickData>) -> Unit
    ) {
        // Without an album no listeners are set; onBindViewHolder has already returned earlier for
        // this case.
        if(album == null){
            return
        }
        itemView?.setOnClickDebounced {
            // Opens the album detail web page for this album, passing need_system_in as true and a
            // transparent color.
            itemView.context?.skip(PageSkipParams(
                page = "album_detail_web",
                params = mapOf(
                    "albumId" to album.albumId,
                    "need_system_in" to true,
                    "need_system_in_color" to color(R.color.ui_color_transparent)
                )))

            // Row report: contentType is fixed to "album", contentStatus is empty, and
            // elementRange is one-based, so position 4 gives "5".
            onItemClick.invoke(ClickParams(ClickExtra(
                PointParams(
                    moduleName = "内容列表",
                    "2",
                    elementName = album.albumName ?: "",
                    elementRange = "${position + 1}",
                    contentId = album.albumId ?: "",
                    contentType = "album",
                    contentStatus = ""),
                mapOf("position" to position, "type" to ClickType.ITEM)
            ), PlanItemType(1, item)))
        }

        tvBtn?.let {
            it.setOnClickDebounced {
                // The album and story ids are strings parsed to Long, and a missing or non-numeric
                // value becomes 0; for example "12a" gives 0L. The third argument is always false.
                KsRouterHelper.courseMusicPlayer(album?.albumId?.toLongOrNull() ?: 0L,
                    album?.lastLearnStoryId?.toLongOrNull() ?: 0L,false)

                // Button report: elementName is the button's current label, parentIdDetail is the
                // empty JSON object "{}", and contentStatus is empty.
                onItemClick.invoke(ClickParams(ClickExtra(
                    PointParams(
                        moduleName = "内容列表",
                        "2",
                        elementName =  tvBtn?.tv?.text?.toString().toString(),
                        elementRange = "${position + 1}",
                        contentId = album.albumId ?: "",
                        contentType = "album",
                        parentIdDetail = "{}",
                        contentStatus = ""),
                    mapOf("position" to position, "type" to ClickType.BTN)
                ), PlanItemType(1, item)))
            }
        }
    }

}
