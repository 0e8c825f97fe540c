package app.model

/**
 * Normal keeps the default toString; the other modes return fixed uppercase names.
 */
sealed class PlayMode2 {
    object Normal:PlayMode2()//普通
    object Mute:PlayMode2(){//静音播放(单词、听力场景)
        override fun toString(): String {
            return "MUTE"
        }
    }
    object Teach:PlayMode2(){//教授播放
        override fun toString(): String {
            return "TEACH"
        }
    }

    object Bgm:PlayMode2(){//背景音播放(听力场景)
        override fun toString(): String {
            return "BGM"
        }
    }
}
