package com.ks.component.videoplayer.player

import com.ks.component.videoplayer.entity.DataSource

/**
 * State used once playback stops. Buffered percent, duration and the data source list are copied
 * from the previous state. Current position, the buffering flag and the single data source start
 * at their defaults instead.
 */
class StopedState(state: State) : State() {
    /**
     * getMStateType reports this value until setMStateType replaces it.
     */
    private var stateType = 5
    private var dataSource: DataSource? = null
    private var dataSourceList: List<DataSource>? = null
    private var duration: Long = 0
    private var currentPosition: Long = 0
    private var buffering: Boolean = false
    private var bufferedPercent: Int = 0

    init {
        bufferedPercent = state.getMBufferedPercent()
        duration=state.getMDuration()
        dataSourceList=state.getMDataSourceList()
    }

    override fun getMBufferedPercent(): Int {
        return bufferedPercent
    }

    override fun setMBufferedPercent(mBufferedPercent: Int) {
        this.bufferedPercent = mBufferedPercent
    }

    override fun getMCurrentPosition(): Long {
        return currentPosition
    }

    override fun setMCurrentPosition(mCurrentPosition: Long) {
        this.currentPosition = mCurrentPosition
    }

    override fun getMDataSource(): DataSource? {
        return dataSource
    }

    override fun setMDataSource(mDataSource: DataSource?) {
        this.dataSource = mDataSource
    }

    override fun getMDataSourceList(): List<DataSource>? {
        return dataSourceList
    }

    override fun setMDataSourceList(mDataSourceList: List<DataSource>?) {
        this.dataSourceList = mDataSourceList
    }

    override fun getMDuration(): Long {
        return duration
    }

    override fun setMDuration(mDuration: Long) {
        this.duration = mDuration
    }

    override fun getMIsBuffering(): Boolean {
        return buffering
    }

    override fun setMIsBuffering(mIsBuffering: Boolean) {
        this.buffering = mIsBuffering
    }

    override fun getMStateType(): Int {
        return stateType
    }

    override fun setMStateType(mStateType: Int) {
        this.stateType = mStateType
    }
}
