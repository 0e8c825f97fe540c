/*
 * Player state with type -1. It keeps the current source and source list of the prior state.
 * Buffering, percent, duration and position start at their defaults.
 */
package com.ks.component.videoplayer.player

import com.ks.component.videoplayer.entity.DataSource

class ErrorState: State {

    override var mIsBuffering: Boolean = false

    override var mBufferedPercent: Int = 0

    override var mDuration: Long = 0

    override var mCurrentPosition: Long = 0

    /**
     * This body runs after the initializers declared above and below, so the copied values stand.
     */
    constructor(state: State){
        mDataSource = state.mDataSource
        mDataSourceList = state.mDataSourceList
    }

    override var mStateType: Int = -1

    override var mDataSource: DataSource? = null
    override var mDataSourceList : List<DataSource>? = null
}
