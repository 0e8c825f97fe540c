/*
 * Writes tagged player and audio-focus event descriptions to standard output with a fixed prefix.
 * logPlayerEvent turns a numeric event code into a Chinese or English description and prints it
 * with the tag, but drops code -1019 entirely.
 */
package app.log2

object MusicLog {
    /**
     * Uses println, so output goes to System.out rather than through android.util.Log.
     */
    fun printMessage(msg: String) {
        println("MusicLogUtil------$msg")
    }

    fun logPlayerEvent(event: Int, tag: String = "") {
        // Codes with no entry below keep this placeholder, so unknown events are still printed.
        var msg = "none"
        if (event != -1019) {
            when (event) {
                -5000 -> msg = "获得了Audio Focus"
                1020 -> msg = "视频旋转"
                -5013 -> msg = "暂时失去AudioFocus，但是可以继续播放，不过要在降低音量"
                -5012 -> msg = "暂时失去Audio Focus，并会很快再次获得，可以暂停"
                -5011 -> msg = "失去了Audio Focus，并将会持续很长的时间,可以考虑暂停，停止，或者释放播放器"
                -1056 -> msg = "播放列表更新"
                -1057 -> msg = "因音频有锁播放未继续"
                -1055 -> msg = "播放中 卡顿结束"
                -1054 -> msg = "播放中 卡顿开始"
                -1053 -> msg = "播放顺序模式变更"
                -1052 -> msg = "如果使用的dataSourceProvider data获取失败后事件"
                -1051 -> msg = "如果使用的dataSourceProvider data获取成功后事件"
                -1050 -> msg = "如果使用的dataSourceProvider data开始获取事件"
                -1023 -> msg = "seek rendering"
                -1022 -> msg = "解码音频"
                -1021 -> msg = "开始渲染音频"
                -1017 -> msg = "视频尺寸变化"
                -1018 -> msg = "解码器prepared"
                -1019 -> msg = "timer 更新"
                -1016 -> msg = "播放结束"
                -1015 -> msg = "开始渲染"
                -1014 -> msg = "seek complete"
                -1013 -> msg = "调用 [IPlayer.seekTo]"
                -1011 -> msg = "缓冲结束"
                -1010 -> msg = "内核开始缓冲"
                -1009 -> msg = "调用 [IPlayer.destroy]"
                -1008 -> msg = "调用 [IPlayer.reset]"
                -1007 -> msg = "调用 [IPlayer.stop]"
                -1006 -> msg = "调用 [IPlayer.resume]"
                -1005 -> msg = "调用 [IPlayer.pause]"
                -1004 -> msg = "调用 [IPlayer.start]"
                -1003 -> msg = "when surface update"
                -1002 -> msg = "surface holder update"
                -1001 -> msg = "内核和外部DataSource 设置"
                -1000 -> msg = "内核开始解码"
            }
        }
        // Example: logPlayerEvent(-1004, "p") prints
        // MusicLogUtil------tag=p-----event--------=-1004----msg= followed by the start
        // description, while -1019 prints nothing.
        if (event != -1019) {
            printMessage("tag=$tag-----event--------=$event----msg=$msg")
        }
    }
}
