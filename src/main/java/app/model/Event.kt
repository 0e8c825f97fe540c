/*
 * Playback events sharing a nullable eventKey; Empty passes null, and Progress adds a time value.
 */
package app.model

sealed class Event (val eventKey:String?) {
    data class Cancel(val key:String?): Event(key)       //取消
    data class Completed(val key:String?): Event(key)      //播放完成
    object Empty: Event(null)
    data class Progress(val key:String?,val time:Long): Event(key) //进度变化、拖动
}
