/*
 * Supplies the dark notification button drawables for pause, play, previous and next, and a black
 * title color.
 */
package com.ks.component.audio.ijkplayer

import android.graphics.Color
import com.ks.component.videoplayer.R

class DarkNotificationHelper : INotificationHelper {
    override fun pauseImage(): Int {
        return R.drawable.ks_notify_btn_dark_pause_normal_xml
    }

    override fun playImage(): Int {
        return R.drawable.ks_notify_btn_dark_play_normal_xml
    }

    override fun preImage(): Int {
        return R.drawable.ks_notify_btn_dark_prev_normal_xml
    }

    override fun nextImage(): Int {
        return R.drawable.ks_notify_btn_dark_next_normal_xml
    }

    /**
     * Returns an ARGB color int, not a resource id like the image methods.
     */
    override fun titleColor(): Int {
        return Color.BLACK
    }
}
