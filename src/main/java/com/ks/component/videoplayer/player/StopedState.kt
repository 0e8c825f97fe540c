/*
 * Holds the player's state after a stop: a State subclass whose overridden properties read and
 * write private backing fields. The constructor takes the previous state and copies its buffered
 * percent, duration and data source list, so these survive the transition. Current position starts
 * at 0, buffering at false and the single data source at null. The type code stays 5 unless
 * mStateType is set.
 */
package com.ks.component.videoplayer.player

import com.ks.component.videoplayer.entity.DataSource

class StopedState(state: State) : State() {
    private var stateType = 5
    private var dataSource: DataSource? = null
    private var dataSourceList: List<DataSource>? = null
    private var duration: Long = 0
    private var currentPosition: Long = 0
    private var buffering: Boolean = false
    private var bufferedPercent: Int = 0

    init {
        bufferedPercent = state.mBufferedPercent
        duration=state.mDuration
        dataSourceList=state.mDataSourceList
    }

    override var mBufferedPercent: Int
        get() = bufferedPercent
        set(value) {
            bufferedPercent = value
        }

    override var mCurrentPosition: Long
        get() = currentPosition
        set(value) {
            currentPosition = value
        }

    override var mDataSource: DataSource?
        get() = dataSource
        set(value) {
            dataSource = value
        }

    override var mDataSourceList: List<DataSource>?
        get() = dataSourceList
        set(value) {
            dataSourceList = value
        }

    override var mDuration: Long
        get() = duration
        set(value) {
            duration = value
        }

    override var mIsBuffering: Boolean
        get() = buffering
        set(value) {
            buffering = value
        }

    override var mStateType: Int
        get() = stateType
        set(value) {
            stateType = value
        }
}
