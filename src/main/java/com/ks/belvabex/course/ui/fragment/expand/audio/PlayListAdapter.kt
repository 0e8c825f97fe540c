/*
 * Binds each DataSource to a playlist row with title, subtitle, a 1-based order number, a
 * free-listen tag and one of three states. A row whose "contentId" extra equals that of
 * PlaybackManager's current source is marked as playing, with a lottie animation that runs or
 * pauses with the player. Other rows show a lock icon when hasLock is true, or their order number
 * otherwise.
 */
package com.ks.belvabex.course.ui.fragment.expand.audio

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.component.videoplayer.entity.DataSource
import com.ks.belvabex.course.R
import playback.PlaybackManager
import app.util.setGoneIf

class PlayListAdapter : BaseQuickAdapter<DataSource, BaseViewHolder>(R.layout.course_item_audio_playlist) {

    override fun convert(holder: BaseViewHolder, item: DataSource) {
        holder.setText(R.id.tv_title, item.title)
            .setText(R.id.tv_subtitle,item.subtitle)
        var lottie = holder.getView<LottieAnimationView>(R.id.lottie);
        var tv_order = holder.getView<TextView>(R.id.tv_order);
        var tv_title = holder.getView<TextView>(R.id.tv_title);
        var tvTryListen = holder.getView<TextView>(R.id.tv_try_listen);
        var im_lock = holder.getView<ImageView>(R.id.im_lock);
        // Counts from 1 after any headers: with one header, the holder at position 3 shows (3 - 1)
        // + 1 = "3".
        tv_order.text=((holder.position-headerLayoutCount)+1).toString()
        var contentId =item.stringExtra?.get("contentId");
        var playContentId = PlaybackManager.currentSource?.stringExtra?.get("contentId");
        // The tag shows only when the "isFreeListen" extra is exactly "1"; a missing map or key
        // hides it.
        tvTryListen.setGoneIf(item.stringExtra?.get("isFreeListen") != "1")
        // Two null ids also count as equal, so a row without a "contentId" matches when nothing
        // with one is playing.
        if (contentId == playContentId){
            lottie.visibility = View.VISIBLE;
           var player =  PlaybackManager.player!!
            // The animation reflects the player only at bind time, so it changes only when the row
            // is bound again.
            if(player.isPlaying()){
                lottie.resumeAnimation();
            }else{
                lottie.pauseAnimation();
            }
            tv_title.setTextColor(-0x90eb);
            tv_order.visibility = View.INVISIBLE;
            im_lock.visibility = View.INVISIBLE;
        } else {
            // A null hasLock is treated as unlocked.
            if (item.hasLock==true){
                tv_title.setTextColor(context.resources.getColor(com.ks.component.ui.R.color.ui_color_252526));
                lottie.visibility = View.INVISIBLE;
                tv_order.visibility = View.INVISIBLE;
                im_lock.visibility = View.VISIBLE;
            }else{
                tv_title.setTextColor(context.resources.getColor(com.ks.component.ui.R.color.ui_color_252526));
                lottie.visibility = View.INVISIBLE;
                tv_order.visibility = View.VISIBLE;
                im_lock.visibility = View.INVISIBLE;
            }
        }
    }
}
