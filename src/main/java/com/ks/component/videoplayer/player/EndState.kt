/*
 * Player state with type -2. It carries over only the source list of the state it replaces.
 * Position, duration, buffering and the current source start at their defaults.
 */
package com.ks.component.videoplayer.player

import com.ks.component.videoplayer.entity.DataSource

class EndState: State {

    /**
     * The property initializers below run before this body, so the copied list is not reset to
     * null.
     */
    constructor(state: State) {
        mDataSourceList = state.mDataSourceList
    }

    override var mIsBuffering: Boolean = false
    override var mBufferedPercent: Int = 0
    override var mDuration: Long = 0
    override var mCurrentPosition: Long = 0
    override var mDataSource: DataSource? = null
    override var mStateType: Int = -2
    override var mDataSourceList : List<DataSource>? = null
}
