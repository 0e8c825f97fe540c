/*
 * Binds each DataSource of the play list to a row with its cover, title, subtitle and playing
 * state. The subtitle and playing flag are applied only when objExtra is present. The
 * "key_is_playing" entry chooses between the highlighted row with the playing icon and the plain
 * row without it.
 */
package com.ks.belvabex.audio.ui

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.component.videoplayer.entity.DataSource
import com.ks.belvabex.audio.R
import com.ks.belvabex.base.ktx.setImageUriWebp
import app.util.setGone
import app.util.setVisible

class PlayListAdapter : BaseQuickAdapter<DataSource, BaseViewHolder>(R.layout.audio_item_audio_view) {
    override fun convert(holder: BaseViewHolder, item: DataSource) {
        val tvTitle: TextView = holder.getView(R.id.tvTitle)
        val ivPlaying: ImageView? = holder.getView(R.id.ivPlaying)
        val ivAlbumCover: SimpleDraweeView? = holder.getView(R.id.ivAlbumCover)
        ivAlbumCover?.setImageUriWebp(item.thumbBig)
        tvTitle.text = item.title
        item.objExtra?.let {
            val subTitle = item.subtitle
            val isPlaying = it["key_is_playing"] as Boolean?
            if (subTitle != null && subTitle.isNotEmpty()) {
                holder.setText(R.id.subTitle, subTitle)
            } else {
                holder.setText(R.id.subTitle, "")
            }
            // A missing flag leaves the icon and title colour as they were; true shows the icon in
            // the highlight colour, false hides it.
            isPlaying?.let {
                if (it) {
                    ivPlaying?.setVisible()
                    tvTitle.setTextColor(Color.parseColor("#FFF74F63"))
                } else {
                    tvTitle.setTextColor(Color.parseColor("#FF28262A"))
                    ivPlaying?.setGone()
                }
            }
        }
    }

}
