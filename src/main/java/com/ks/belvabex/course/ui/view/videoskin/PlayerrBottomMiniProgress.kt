/*
 * Shows a thin progress bar that follows player events. -1019 stores the buffer percent and moves
 * the bar to the event's position and duration. -1016 resets progress to zero while keeping the
 * current max. -1001 zeros both values. onAttached must look up the bar first; before that,
 * updates change nothing.
 */
package com.ks.belvabex.course.ui.view.videoskin

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import app.event.EventOwner
import app.event.PlayerEvent
import com.ks.component.videoplayer.receiver.skin.BaseSkin
import com.ks.belvabex.course.R

/**
* 描述：底部视频进度条
*/
class PlayerrBottomMiniProgress(context: Context) : BaseSkin(context), EventOwner {
    /**
     * 进度条
     */
    private var progressBar: ProgressBar? = null

    /**
     *缓冲进度
     */
    private var bufferPercent: Int = 0

    fun getBufferPercent(): Int {
        return bufferPercent
    }

    fun setBufferPercent(bufferPercent: Int) {
        this.bufferPercent = bufferPercent
    }



    override fun onStateChanged(event: PlayerEvent) {
        when (event.mEventType) {
            -1019 -> {
                bufferPercent = event.bufferPercent
                updateProgress(event.position,event.duration)
            }
            -1016 -> {
                updateProgress(0,progressBar?.max?.toLong() ?: 0)
            }
            -1001 -> {
                updateProgress(0,0)
            }
        }
    }

    override fun onAttached() {
        progressBar = skinView.findViewById(R.id.bottom_progressbar)
    }

    override fun createView(context: Context): View = View.inflate(context, R.layout.course_video_skin_bottm_progress, null)

    /**
     * The Long values are narrowed to Int. The buffer fill is bufferPercent of the duration: 25
     * percent of 60000 gives 15000.
     */
    private fun updateProgress(position:Long,duration:Long){
        progressBar?.max= duration.toInt()
        progressBar?.progress= position.toInt()
        val buffer = bufferPercent * duration / 100.0f
        progressBar?.secondaryProgress= buffer.toInt()
    }

}
