/*
 * Player state with type 1. It copies buffered percent, duration, position, source and list from
 * the prior state. mIsBuffering is not copied and always starts false.
 */
package com.ks.component.videoplayer.player

import com.ks.component.videoplayer.entity.DataSource

class InitializedState : State {

    override var mIsBuffering: Boolean = false

    override var mBufferedPercent: Int = 0

    override var mDuration: Long = 0

    override var mCurrentPosition: Long = 0

    override var mStateType: Int = 1

    override var mDataSource: DataSource? = null

    constructor(state: State) {
        mBufferedPercent = state.mBufferedPercent
        mDuration = state.mDuration
        mCurrentPosition = state.mCurrentPosition
        mDataSource = state.mDataSource
        mDataSourceList = state.mDataSourceList
    }
    /**
     * Though declared after the constructor, this initializer runs before the constructor body, so
     * the copied list is kept.
     */
    override var mDataSourceList : List<DataSource>? = null
}
