/*
 * Supplies the light notification button drawables for pause, play, previous and next, and a white
 * title color.
 */
package com.ks.component.audio.ijkplayer

import android.graphics.Color
import com.ks.component.videoplayer.R

class LightNotificationHelper : INotificationHelper {
    override fun pauseImage(): Int {
        return R.drawable.ks_notify_btn_light_pause_normal_xml
    }

    override fun playImage(): Int {
        return R.drawable.ks_notify_btn_light_play_normal_xml
    }

    override fun preImage(): Int {
        return R.drawable.ks_notify_btn_light_prev_normal_xml
    }

    override fun nextImage(): Int {
        return R.drawable.ks_notify_btn_light_next_normal_xml
    }

    /**
     * Returns an ARGB color int rather than a drawable resource id, mirroring the dark helper's
     * black.
     */
    override fun titleColor(): Int {
        return Color.WHITE
    }
}
