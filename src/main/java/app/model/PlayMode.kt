/*
 * Playback modes as singleton objects; Mute, Teach and Bgm return fixed upper-case labels from
 * toString, while Normal keeps the default.
 */
package app.model

sealed class PlayMode {
    object Normal:PlayMode()//普通
    object Mute:PlayMode(){//静音播放(单词、听力场景)
        override fun toString(): String {
            return "MUTE"
        }
    }
    object Teach:PlayMode(){//教授播放
        override fun toString(): String {
            return "TEACH"
        }
    }

    object Bgm:PlayMode(){//背景音播放(听力场景)
        override fun toString(): String {
            return "BGM"
        }
    }
}
