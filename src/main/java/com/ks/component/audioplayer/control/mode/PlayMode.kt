/*
 * Maps the stored integer form of a play mode back to an enum entry by comparing it with each
 * entry's ordinal, so a number means the entry at that declaration position.
 */
package com.ks.component.audioplayer.control.mode

/**
 * 播放模式枚举类
 *     0  PLAY_MODEL_SINGLE        单曲
 *     1  PLAY_MODEL_SINGLE_LOOP   单曲循环
 *     2  PLAY_MODEL_LIST          顺序
 *     3  PLAY_MODEL_LIST_LOOP     列表循环
 *     4  PLAY_MODEL_RANDOM        乱序
 */
enum class PlayMode {
    /**
     * Ordinals 0 to 4 follow this declaration order, so getIndex(3) returns PLAY_MODEL_LIST_LOOP,
     * and reordering the entries changes what saved numbers decode to.
     */
    PLAY_MODEL_SINGLE,
    PLAY_MODEL_SINGLE_LOOP,
    PLAY_MODEL_LIST,
    PLAY_MODEL_LIST_LOOP,
    PLAY_MODEL_RANDOM;

    companion object {
        // 未知的序号按顺序播放处理
        fun getIndex(index: Int): PlayMode {
            if (index == PLAY_MODEL_SINGLE.ordinal) return PLAY_MODEL_SINGLE
            if (index == PLAY_MODEL_SINGLE_LOOP.ordinal) return PLAY_MODEL_SINGLE_LOOP
            if (index == PLAY_MODEL_LIST.ordinal) return PLAY_MODEL_LIST
            if (index == PLAY_MODEL_LIST_LOOP.ordinal) return PLAY_MODEL_LIST_LOOP
            if (index == PLAY_MODEL_RANDOM.ordinal) return PLAY_MODEL_RANDOM

            return PLAY_MODEL_LIST
        }
    }
}
