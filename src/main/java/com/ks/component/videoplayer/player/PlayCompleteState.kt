/*
 * Player state with type 6. It copies percent, duration, position, source and list from the prior
 * state. mIsBuffering is not copied and always starts false.
 */
package com.ks.component.videoplayer.player

import com.ks.component.videoplayer.entity.DataSource

class PlayCompleteState: State {

    override var mIsBuffering: Boolean = false

    override var mBufferedPercent: Int = 0

    override var mDuration: Long =0

    override var mCurrentPosition: Long =0

    override var mStateType: Int =6

    constructor(state: State){
        mBufferedPercent = state.mBufferedPercent
        mDuration = state.mDuration
        mCurrentPosition = state.mCurrentPosition
        mDataSource = state.mDataSource
        mDataSourceList = state.mDataSourceList
    }

    /**
     * These initializers run before the constructor body, so they do not overwrite the copied
     * values.
     */
    override var mDataSource: DataSource? = null
    override var mDataSourceList : List<DataSource>? = null
}
