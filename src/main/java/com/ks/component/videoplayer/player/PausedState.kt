/*
 * Player state with type 4. It copies every field from the prior state, including mIsBuffering, so
 * a pause keeps the position, duration and buffering flag it had.
 */
package com.ks.component.videoplayer.player

import com.ks.component.videoplayer.entity.DataSource

class PausedState : State {

    override var mBufferedPercent: Int = 0

    override var mDuration: Long = 0

    override var mCurrentPosition: Long = 0

    override var mStateType: Int = 4

    override var mIsBuffering: Boolean = false

    constructor(state: State) {
        mBufferedPercent = state.mBufferedPercent
        mDuration = state.mDuration
        mCurrentPosition = state.mCurrentPosition
        mIsBuffering = state.mIsBuffering
        mDataSource = state.mDataSource
        mDataSourceList = state.mDataSourceList
    }

    /**
     * These initializers run before the constructor body despite sitting below it, so the copied
     * source and list survive.
     */
    override var mDataSource: DataSource? = null
    override var mDataSourceList : List<DataSource>? = null
}
