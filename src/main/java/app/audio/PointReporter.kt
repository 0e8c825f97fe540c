/*
 * Posts element points as BusMsg code 20 through the event bus holder, and maps the fullscreen
 * flag to a player label.
 */
package app.audio

import app.holder.EventBusHolder
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.expand.PointInfo

object PointReporter {

    /**
     * 发送点位信息
     */
    fun reportElementPoint(moduleName: String, elementName: String) {
        // Nothing is sent if EventBusHolder.get() returns null.
        EventBusHolder.get()?.post(BusMsg(20,
            PointInfo(moduleName, elementName)))
    }

    fun getPlayerName(isFull: Boolean) = if (isFull) "全屏播放器" else "原始尺寸播放器"
}
