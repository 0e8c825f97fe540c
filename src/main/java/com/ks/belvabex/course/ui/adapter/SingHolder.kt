/*
 * Binds a QuestionOption to a banner page. It sets the video end image and sizes the player view
 * to the largest 16:9 box that fits the root view less a margin. It registers the player in the
 * shared map and routes play clicks to the callback. If the page has not been laid out yet, sizing
 * waits for the next layout change through a one-shot listener. Sizing also stores the player
 * width and a vertical offset in location, which SingAdapter exposes.
 */
package com.ks.belvabex.course.ui.adapter

import android.view.View
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.course.model.bean.QuestionOption
import com.ks.belvabex.course.model.bean.getId
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView
import com.zhpan.bannerview.BaseViewHolder
import app.util.Logger

class SingHolder(
    val maxHeight: Int,
    val itemView: View,
    val itemClickListener: (CourseBelbeVanItemVideoView, Int, QuestionOption) -> Unit,
    val playerMap: MutableMap<String, CourseBelbeVanItemVideoView>
) : BaseViewHolder<QuestionOption>(itemView) {

    /**
     * After sizing, [0] holds the new player width in pixels and [1] the vertical offset computed
     * from playBorder. The getLocationOnScreen values written just before are both overwritten.
     */
    var location = intArrayOf(0, 0)

    override fun bindData(
        data: QuestionOption?,
        position: Int,
        pageSize: Int
    ) {
        data?.let { data ->
            val player = itemView.findViewById<CourseBelbeVanItemVideoView>(com.ks.belvabex.course.R.id.detail_player)
            val playView = itemView.findViewById<View>(com.ks.belvabex.course.R.id.playView)
            val rootView = itemView.findViewById<View>(com.ks.belvabex.course.R.id.rootLay)
            val playBorder = itemView.findViewById<View>(com.ks.belvabex.course.R.id.layPlayerBorder)
            if (!data.imgLocalCover.isNullOrEmpty() && player != null) {
                player.setVideoEndImage(data.imgLocalCover)
            }
            // Fit the player into the background at 16:9, limited by both width and height
            if (playView.isLaidOut && !playView.isLayoutRequested) {
                val bgW = rootView.measuredWidth
                val bgH = rootView.measuredHeight
                val space = dimen(com.ks.ui.sw.R.dimen.ksl_dp_10)
                // The height is tried first and the width is derived from it. If the width is too
                // wide, the width is capped and the height recomputed. For example, with a
                // 1000×600 root and space of 20px, newH=580 gives newW≈1031.1, which exceeds 980,
                // so the result is 980×551.25, truncated to 980×551.
                var newH = bgH - space
                var newW = 16 * newH / 9f
                if (newW > bgW - space) {
                    newW = bgW - space
                    newH = 9 * newW / 16f
                }
                playView.layoutParams.apply {
                    this.width = newW.toInt()
                    this.height = newH.toInt()
                    playView.layoutParams = this
                }
                Logger.e("bgw=$bgW---bgH=$bgH---newW=$newW-----newH=$newH", "singAdapter")
                playBorder.getLocationOnScreen(location)
                location[0] = newW.toInt()
                // Half the border height left after the player and margin. With playBorder 600px
                // tall, newH 551.25 and space 20, this gives (600−551.25−20)/2 = 14.375, so 14.
                location[1] = ((playBorder.measuredHeight - newH - space) / 2.0).toInt()
            } else {
                playView.addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // Removing the listener first makes it run only once, so the relayout
                            // caused by the new layoutParams does not resize the view again.
                            playView.removeOnLayoutChangeListener(this)
                            val bgW = rootView.measuredWidth
                            val bgH = rootView.measuredHeight
                            val space = dimen(com.ks.ui.sw.R.dimen.ksl_dp_10)
                            var newH = bgH - space
                            var newW = 16 * newH / 9f
                            if (newW > bgW - space) {
                                newW = bgW - space
                                newH = 9 * newW / 16f
                            }
                            playView.layoutParams.apply {
                                this.width = newW.toInt()
                                this.height = newH.toInt()
                                playView.layoutParams = this
                            }
                            Logger.e("bgw=$bgW---bgH=$bgH---newW=$newW-----newH=$newH", "singAdapter")
                            playBorder.getLocationOnScreen(location)
                            location[0] = newW.toInt()
                            location[1] = ((playBorder.measuredHeight - newH - space) / 2.0).toInt()
                        }
                    }
                )
            }
            // The player is registered even when sizing is still deferred. Rebinding the same id
            // replaces the earlier entry.
            playerMap[data.getId()] = player
            // The callback receives this player, the position it was bound at and the bound
            // option.
            player.setPlayClickListener {
                itemClickListener(player, position, data)
            }
        }
    }
}
