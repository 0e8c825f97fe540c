/*
 * Shared base for the event classes: holds the owner, the player State and an mEventType code that
 * stays 0 until set.
 */
package app.event

import com.ks.component.videoplayer.player.State

open class BaseEvent(var eventOwner:EventOwner ,var mState:State): OwnerHolder {

     var mEventType:Int=0

    override fun getOwner(): EventOwner = eventOwner

    val state: State
        get() = mState


    override fun toString(): String {
        return "mEventType=$mEventType hash=${this.hashCode()}"
    }
}
