/*
 * Carries a snapshot of player status with an event: the data source and source list taken from
 * the State at construction, resolution choices, view and video sizes, position, duration,
 * rotation, volume and buffer percentage. Apart from the two fields copied in init, the fields
 * start at zero or null and are filled in by whoever posts the event. Its companion holds the
 * -1000 family of event codes, kept apart from the -2000, -3000, -4000 and -5000 families in the
 * sibling event classes.
 */
package app.event

import app.player4.ResolutionInfo
import com.ks.component.videoplayer.entity.DataSource
import com.ks.component.videoplayer.player.State

open class PlayerEvent(eventOwner: EventOwner, mState:State) : BaseEvent(eventOwner,mState){
    var dataSource: DataSource? = null
    var dataSourceList: List<DataSource> ? = null

     var sourceItems:List<ResolutionInfo>?=null
     var currentItem: ResolutionInfo?=null


    var width: Int = 0

    var height: Int = 0

     var videoWidth:Int=0

     var videoHeight:Int=0

    var position:Long = 0

    var duration:Long = 0
    var rotation:Int=0

    var volume:Int = 0

    var bufferPercent:Int = 0


    /**
     * Copies the State's references once, so later reassignment of mDataSource or mDataSourceList
     * on the State does not change this event.
     */
    init {
        dataSource = mState.mDataSource
        dataSourceList  = mState.mDataSourceList
    }




    companion object {

        const val EVENT_1000 = -1000
        const val EVENT_1001 = -1001
        const val EVENT_1002 = -1002
        const val EVENT_1003 = -1003
        const val EVENT_1004 = -1004
        const val EVENT_1005 = -1005
        const val EVENT_1006 = -1006
        const val EVENT_1007 = -1007
        const val EVENT_1008 = -1008
        const val EVENT_1009 = -1009

        const val EVENT_1010 = -1010
        const val EVENT_1011 = -1011

        const val EVENT_1013 = -1013
        const val EVENT_1014 = -1014
        const val EVENT_1015 = -1015
        const val EVENT_1016 = -1016
        const val EVENT_1017 = -1017
        const val EVENT_1018 = -1018
        const val EVENT_1019 = -1019
        const val EVENT_1020 = 1020
        const val EVENT_1021 = -1021
        const val EVENT_1057 = -1057
        const val EVENT_1022 = -1022
        const val EVENT_1058 = -1058
        const val EVENT_1023 = -1023
        const val EVENT_1059 = -1059
        const val EVENT_1024 = -1024
        const val EVENT_1025 = -1025
        const val EVENT_1026 = -1026
        const val EVENT_1027 = -1027
        const val EVENT_1028 = -1028
        const val EVENT_1029 = -1029
        const val EVENT_1030 = -1030
        const val EVENT_1031 = -1031
        const val EVENT_1050 = -1050
        const val EVENT_1051 = -1051
        const val EVENT_1052 = -1052
        const val EVENT_1053 = -1053
        const val EVENT_1054 = -1054
        const val EVENT_1055 = -1055
        const val EVENT_1056 = -1056
    }
}
