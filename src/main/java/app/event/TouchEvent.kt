/*
 * Touch event that is also an EventOwner and holds gesture state: a scrolling flag, the down, up
 * and latest MotionEvent, and the start coordinates, all null or false until set. Its companion
 * holds the -4000 family of codes.
 */
package app.event

import android.view.MotionEvent
import com.ks.component.videoplayer.player.State

class TouchEvent( eventOwner: EventOwner, mState:State) : BaseEvent(eventOwner,mState),
    EventOwner {

    var scrolling = false
    var lastEvent: MotionEvent? = null
    var downEvent:MotionEvent?=null
    var upEvent:MotionEvent?=null
    var startX: Float? = null
    var startY: Float? = null
    companion object {

        const val EVENT_4000 = -4000

        const val EVENT_4011 = -4011


        const val EVENT_4012 = -4012


        const val EVENT_4013 = -4013

        const val EVENT_4014 = -4014
        const val EVENT_4015 = -4015
    }

}
