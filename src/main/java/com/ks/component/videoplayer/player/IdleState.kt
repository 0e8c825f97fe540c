/*
 * Starting player state with type 0. It is built without a prior state, so every field holds its
 * default.
 */
package com.ks.component.videoplayer.player

import com.ks.component.videoplayer.entity.DataSource

class IdleState : State() {
    override var mBufferedPercent: Int = 0

    override var mDuration: Long = 0

    override var mCurrentPosition: Long = 0

    override var mStateType: Int = 0

    override var mIsBuffering: Boolean = false

    override var mDataSource: DataSource? = null
    override var mDataSourceList : List<DataSource>? = null
}
