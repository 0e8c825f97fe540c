/*
 * Event carrying an integer code and an untyped data payload that receivers must cast; its
 * companion defines the -2000 family of event codes.
 */
package app.event

import com.ks.component.videoplayer.player.State

class DataEvent(eventOwner: EventOwner, mState:State) : BaseEvent(eventOwner,mState){

    var code:Int =0
    var data:Any?=null




    companion object {

        const val EVENT_2000 = -2000

        const val EVENT_2011 = -2011
        const val EVENT_2012 = -2012
        const val EVENT_2013 = -2013
        const val EVENT_2014 = -2014
        const val EVENT_2015 = -2015
        const val EVENT_2016 = -2016
        const val EVENT_2017 = -2017
        const val EVENT_2018 = -2018
        const val EVENT_2019 = -2019
        const val EVENT_2020 = -2020
    }
}
