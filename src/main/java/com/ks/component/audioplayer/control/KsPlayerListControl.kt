/*
 * Keeps an audio player's playlist, play mode and paging state, and works out which index to play
 * next or before the current one. Tracks come in through setPlayList, which reads paging keys from
 * a parameter map, through addPlayList and insertPlayListHead, or through page loads. Those loads
 * are pulled synchronously from the registered IKsCommonDataDispatcher when a target index comes
 * within PRE_LOAD_INDEX of either end. mCurrIndex follows mCurrModel: list edits find the current
 * model again with indexOf, and loads that prepend tracks shift mCurrIndex by the number inserted.
 * mPositiveSeq decides which end each loaded page joins, and permutePlayList flips it together
 * with the list order.
 */
package com.ks.component.audioplayer.control

import android.text.TextUtils
import com.ks.component.audioplayer.control.mode.PlayMode
import com.ks.component.audioplayer.core.datasorce.DataSource
import com.ks.component.audioplayer.data.protocol.PlayableModel
import com.ks.component.audioplayer.data.protocol.Track
import com.ks.component.audioplayer.data.repository.KsPlayerHolder
import com.ks.component.audioplayer.player.dispatcher.IKsCommonDataDispatcher
import com.ks.component.audioplayer.utils.KsPlayerLogUtil
import java.util.Collections

/**
 * Most list changes lock on the mPlayList object, which the shown code never reassigns;
 * permutePlayList locks on this instance instead.
 */
class KsPlayerListControl {

    private var mPlayMode: PlayMode = PlayMode.PLAY_MODEL_LIST_LOOP
    private var mPlayList: MutableList<Track> = ArrayList()
    private var mCurrModel: PlayableModel? = null
    private var mLastModel: PlayableModel? = null
    /**
     * Holds the given total_page plus one; 0 means no paging, and hasPrePage and hasNextPage both
     * return false while it is 0.
     */
    private var mTotalPage = 0
    /**
     * Keys read from the map passed to setPlayList; LOCAL_IS_ASC, POSITIVE_SEQ and TOTAL_PAGE are
     * removed from that map once read, while the others stay in it.
     */
    var TOTAL_PAGE = "total_page"
    var POSITIVE_SEQ = "positive_seq"
    var COUNT = "count"
    var PAGE = "page"
    var PRE_PAGE = "pre_page"
    var LOCAL_IS_ASC = "local_is_asc"
    var ISASC = "isAsc"
    var ASC = "asc"
    /**
     * Id of the next page to fetch; it is raised by one only after a non-empty next page arrives.
     */
    private var mNextPageId = 0
    /**
     * Lowered by one only after a non-empty previous page arrives; hasPrePage needs it to lie
     * between 1 and mTotalPage - 1.
     */
    private var mPrePageId = 0
    private var mParam: HashMap<String, String>? = null
    /**
     * Used only inside setPlayList, to derive a default mNextPageId from the size of the initial
     * list.
     */
    private var mPageSize = 0
    @Volatile
    private var mCurrIndex = -1 // 此处需要加上volatile
    private var mLastIndex = -1
    /**
     * Mirrors mPlayList.size for the wrap-around and preload math, and is updated after each edit
     * made through this class.
     */
    private var mCurrSize = 0
    /**
     * Example: with 30 tracks, moving to index 20 gives 20 + 10 >= 30, so a next page is fetched
     * if hasNextPage is true.
     */
    var PRE_LOAD_INDEX = 10 // 预加载
    /**
     * Stops a second load from starting while one is in progress; it is cleared before the fetched
     * tracks are merged into the list.
     */
    private var mLoading = false
    private var mIKsCommonDataDispatcher: IKsCommonDataDispatcher? = null
    /**
     * Only reported by getPlayListOrder and toggled by permutePlayList; the index math never reads
     * it.
     */
    private var isAsc = true
    private var mPositiveSeq = true

    fun registePlayerCommonDataListener(iKsCommonDataDispatcher: IKsCommonDataDispatcher?) {
        mIKsCommonDataDispatcher = iKsCommonDataDispatcher
    }

    /**
     * If LOCAL_IS_ASC is present it wins and is removed from the map; otherwise ISASC is read
     * after ASC, so ISASC wins when both are set. parseBoolean yields false for anything except
     * "true", in any case.
     */
    fun setPlayList(param: HashMap<String, String>?, playList: List<Track>) {
        if (param != null) {
            if (param.containsKey(LOCAL_IS_ASC)) {
                isAsc = java.lang.Boolean.parseBoolean(param.remove(LOCAL_IS_ASC))
            } else {
                if (param.containsKey(ASC)) {
                    isAsc = java.lang.Boolean.parseBoolean(param[ASC])
                }
                if (param.containsKey(ISASC)) {
                    isAsc = java.lang.Boolean.parseBoolean(param[ISASC])
                }
            }
        }
        // The reset also clears mCurrModel, so the indexOf lookup at the end finds nothing and
        // mCurrIndex stays -1 until setCurrIndex is called. It also sets mPositiveSeq back to true
        // unless POSITIVE_SEQ supplies a value.
        resetPlayList()
        synchronized(mPlayList) {
            mTotalPage = 0
            mParam = param
            if (mParam != null) {
                val s = mParam!!.remove(POSITIVE_SEQ)
                if (!TextUtils.isEmpty(s)) {
                    mPositiveSeq = java.lang.Boolean.valueOf(s)
                }
                // Example: total_page "5" gives mTotalPage 6; a value that is not a number makes
                // toInt throw.
                mTotalPage = if (mParam!!.containsKey(TOTAL_PAGE) && mParam!![TOTAL_PAGE] != null) mParam!!.remove(
                    TOTAL_PAGE
                )!!.toInt() + 1 else 0
                // A missing or non-positive count falls back to a page size of 20.
                mPageSize =
                    if (mParam!!.containsKey(COUNT) && mParam!![COUNT] != null) mParam!![COUNT]!!
                        .toInt() else 0
                if (mPageSize <= 0) {
                    mPageSize = 20
                }
                // A missing or non-positive page is derived from the list size, e.g. 40 tracks
                // with page size 20 gives next page 2.
                mNextPageId = if (mParam!!.containsKey(PAGE) && mParam!![PAGE] != null) mParam!![PAGE]!!
                    .toInt() else 0
                if (mNextPageId <= 0) {
                    mNextPageId = playList.size / mPageSize
                }
                // An explicit pre_page is clamped at 0; otherwise it is one below the next page,
                // e.g. next 2 gives pre 1.
                if (mParam!!.containsKey(PRE_PAGE) && mParam!![PRE_PAGE] != null) {
                    mPrePageId = mParam!![PRE_PAGE]!!.toInt()
                    if (mPrePageId < 0) {
                        mPrePageId = 0
                    }
                } else {
                    if (mNextPageId > 0) {
                        mPrePageId = mNextPageId - 1
                    } else {
                        mPrePageId = 0
                    }
                }
            } else {
                // Without params, every paging field is 0, so no page is ever loaded.
                mPageSize = 0
                mNextPageId = 0
                mPrePageId = 0
            }
            // The caller's list is copied into the owned list rather than kept.
            mPlayList.clear()
            mPlayList.addAll(playList)
            mCurrSize = mPlayList.size
            mCurrIndex =
                if (mPlayList.contains(mCurrModel)) mPlayList.indexOf(mCurrModel) else -1
        }
    }

    /**
     * Appending leaves the indices of earlier tracks unchanged; mCurrIndex is refreshed only when
     * the current model is found in the list.
     */
    fun addPlayList(addPlayList: List<Track>?) {
        synchronized(mPlayList) {
            if (addPlayList != null) {
                mPlayList.addAll(addPlayList)
            }
            mCurrSize = mPlayList.size
            if (mPlayList.contains(mCurrModel)) {
                mCurrIndex = mPlayList.indexOf(mCurrModel)
            }
        }
    }

    /**
     * Prepending shifts every track, so the current model is looked up again; e.g. inserting 3
     * tracks moves index 4 to 7.
     */
    fun insertPlayListHead(insertPlayList: List<Track>?) {
        synchronized(mPlayList) {
            if (insertPlayList != null) {
                mPlayList.addAll(0, insertPlayList)
            }
            mCurrSize = mPlayList.size
            if (mPlayList.contains(mCurrModel)) {
                mCurrIndex = mPlayList.indexOf(mCurrModel)
            }
        }
    }

    /**
     * Returns the live list, not a copy; changes made through it do not update mCurrSize.
     */
    fun getPlayList(): MutableList<Track>? {
        return mPlayList
    }

    /**
     * In the two list modes, removing at or before the current index moves it down by one, e.g.
     * current 5 and remove 3 gives 4. Other modes leave mCurrIndex as it is.
     */
    fun removeListByIndex(index: Int) {
        if (mPlayList.size >= index) {
            mPlayList.removeAt(index)
            when (mPlayMode) {
                PlayMode.PLAY_MODEL_LIST, PlayMode.PLAY_MODEL_LIST_LOOP -> if (index <= mCurrIndex) {
                    mCurrIndex -= 1
                }

                else -> {}
            }
            mCurrSize -= 1
        }
    }

    /**
     * Replaces the track at updateIndex and, if it has the same data id as the current model,
     * makes it the current model too, so later indexOf lookups find the new object.
     */
    fun updateTrackInPlayList(updateIndex: Int, mTrack: Track?) {
        if (mTrack != null) {
            val playList = getPlayList()
            if (playList != null) {
                playList[updateIndex] = mTrack
            }
            if (null != mCurrModel && mCurrModel!!.getDataId() == mTrack.getDataId()) {
                mCurrModel = mTrack
            }
        }
    }

    val playMode: PlayMode?
        get() = mPlayMode

    /**
     * Changes only the mode; indices and paging are left as they are.
     */
    fun setPlayMode(mode: PlayMode): PlayMode? {
        KsPlayerLogUtil.i("setPlayMode$mode")
        mPlayMode = mode
        return mPlayMode
    }

    fun resetPlayList() {
        synchronized(mPlayList) {
            mPlayList.clear()
            mCurrIndex = -1
            mLastIndex = -1
            mCurrSize = 0
            mNextPageId = 0
            mPrePageId = 0
            mPageSize = 0
            mTotalPage = 0
            mCurrModel = null
            mLastModel = null
            mPositiveSeq = true
        }
    }

    /**
     * Example: with mTotalPage 6, pre ids 1 to 5 are true, and 0 is false.
     */
    fun hasPrePage(): Boolean {
        return if (mTotalPage > 0 && mPrePageId in 1..<mTotalPage) {
            true
        } else false
    }

    fun hasNextPage(): Boolean {
        return if (mTotalPage > 0 && mNextPageId < mTotalPage) {
            true
        } else false
    }

    /**
     * Blocks on the dispatcher. In positive order the page is prepended and mCurrIndex shifted by
     * its size; otherwise the page is reversed in place and appended.
     */
    private fun loadPrePageSync() {
        if (mLoading) {
            return
        }
        mLoading = true
        var list: List<Track>? = null
        val mIKsCommonDataDispatcher: IKsCommonDataDispatcher? = this.mIKsCommonDataDispatcher
        if (mIKsCommonDataDispatcher != null) {
            list = mIKsCommonDataDispatcher.getPreTrackList()
        }
        mLoading = false
        if (list == null || list.isEmpty()) {
            return
        }
        // An empty or missing page leaves the page id unchanged, so later calls ask for the same
        // page again.
        mPrePageId = mPrePageId - 1
        synchronized(mPlayList) {
            if (mPositiveSeq) {
                mPlayList.addAll(0, list)
                mCurrIndex += list.size
            } else {
                Collections.reverse(list)
                mPlayList.addAll(list)
            }
        }
        mCurrSize = mPlayList.size
    }

    /**
     * Mirrors loadPrePageSync: in positive order the page is appended; in reverse order it is
     * reversed, prepended, and mCurrIndex shifts by its size.
     */
    private fun loadNextPageSync() {
        if (mLoading) {
            return
        }
        mLoading = true
        var list: List<Track>? = null
        val mIKsCommonDataDispatcher: IKsCommonDataDispatcher? = this.mIKsCommonDataDispatcher
        if (mIKsCommonDataDispatcher != null) {
            list = mIKsCommonDataDispatcher.getNextTrackList()
        }
        mLoading = false
        if (list == null || list.isEmpty()) {
            return
        }
        mNextPageId = mNextPageId + 1
        synchronized(mPlayList) {
            if (mPositiveSeq) {
                mPlayList.addAll(list)
            } else {
                Collections.reverse(list)
                mPlayList.addAll(0, list)
                mCurrIndex += list.size
            }
            mCurrSize = mPlayList.size
        }
    }

    /**
     * Gives the next neighbour in list order, whatever the mode, without loading pages; it returns
     * null at the end or when there is no current track.
     */
    fun getNextPlayTrack(): Track? {
        try {
            if (mCurrIndex >= 0 && mCurrIndex + 1 < mPlayList.size) {
                return mPlayList[mCurrIndex + 1]
            }
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * LIST returns -1 at the start. LIST_LOOP wraps, e.g. index 0 of 8 gives 7. SINGLE_LOOP
     * repeats the current track unless the controller asked, and then it acts like LIST_LOOP.
     * RANDOM returns -1 rather than retrying when the draw hits the current index.
     */
    private fun getTrackPreIndex(isCallFromPlayController: Boolean): Int {
        var tmp = -1
        when (mPlayMode) {
            PlayMode.PLAY_MODEL_LIST -> {
                tmp = mCurrIndex - 1
                // Loading may prepend tracks and shift mCurrIndex, so the target is worked out
                // again afterwards.
                if (needLoadPrePage(tmp)) {
                    loadPrePageSync()
                    tmp = mCurrIndex - 1
                }
                if (tmp >= 0) {
                    return tmp
                }
            }

            PlayMode.PLAY_MODEL_LIST_LOOP -> {
                tmp = mCurrIndex - 1
                if (needLoadPrePage(tmp)) {
                    loadPrePageSync()
                    tmp = mCurrIndex - 1
                }
                if (tmp < 0) {
                    tmp = mCurrSize - 1
                }
                return tmp
            }

            PlayMode.PLAY_MODEL_SINGLE_LOOP -> {
                tmp = mCurrIndex
                if (isCallFromPlayController) {
                    tmp = mCurrIndex - 1
                    if (needLoadPrePage(tmp)) {
                        loadPrePageSync()
                        tmp = mCurrIndex - 1
                    }
                    if (tmp < 0) {
                        tmp = mCurrSize - 1
                    }
                }
                return tmp
            }

            PlayMode.PLAY_MODEL_RANDOM -> {
                tmp = (Math.random() * mCurrSize).toInt()
                if (tmp != mCurrIndex) {
                    return tmp
                }
            }

            else -> {}
        }
        return -1
    }

    fun getPreIndex(isCallFromPlayController: Boolean): Int {
        return getTrackPreIndex(isCallFromPlayController)
    }

    /**
     * True when the target index is at most PRE_LOAD_INDEX, e.g. 10 - 10 <= 0, and a previous page
     * exists.
     */
    private fun needLoadPrePage(currentIndex: Int): Boolean {
        return currentIndex - PRE_LOAD_INDEX <= 0 && hasPrePage()
    }

    /**
     * LIST returns -1 past the end. LIST_LOOP wraps to 0. SINGLE_LOOP repeats the current track
     * unless the controller asked, and then it acts like LIST_LOOP. RANDOM returns -1 when it
     * draws the current index.
     */
    private fun nextIndex(isCallFromPlayController: Boolean): Int {
        if (mPlayMode == PlayMode.PLAY_MODEL_LIST) {
            var tmp = mCurrIndex + 1
            if (needLoadNextPage(tmp)) {
                loadNextPageSync()
                tmp = mCurrIndex + 1
            }
            if (tmp >= mCurrSize) {
                tmp = -1
            }
            KsPlayerLogUtil.i("KsPlayerListControl getTrackNextIndex mode=PLAY_MODEL_LIST, index= $tmp ")
            return tmp
        } else if (mPlayMode == PlayMode.PLAY_MODEL_LIST_LOOP) {
            var tmp = mCurrIndex + 1
            if (needLoadNextPage(tmp)) {
                loadNextPageSync()
                tmp = mCurrIndex + 1
            }
            tmp = if (tmp < mCurrSize) tmp else 0
            KsPlayerLogUtil.i("KsPlayerListControl getTrackNextIndex mode=PLAY_MODEL_LIST_LOOP, index= $tmp ")
            return tmp
        } else if (mPlayMode == PlayMode.PLAY_MODEL_SINGLE_LOOP) {
            var tmp = -1
            KsPlayerLogUtil.i("KsPlayerListControl getTrackNextIndex mode=PLAY_MODEL_SINGLE_LOOP, index= $tmp ")
            if (isCallFromPlayController) {
                tmp = mCurrIndex + 1
                if (needLoadNextPage(tmp)) {
                    loadNextPageSync()
                    tmp = mCurrIndex + 1
                }
                tmp = if (tmp < mCurrSize) tmp else 0
            } else {
                tmp = mCurrIndex
            }
            return tmp
        } else if (mPlayMode == PlayMode.PLAY_MODEL_RANDOM) {
            val tmp = (Math.random() * mCurrSize).toInt()
            if (tmp != mCurrIndex) {
                KsPlayerLogUtil.i("KsPlayerListControl getTrackNextIndex mode=PLAY_MODEL_RANDOM, index= $tmp ")
                return tmp
            }
        }
        KsPlayerLogUtil.e("KsPlayerListControl getTrackNextIndex mode=Others, index= -1 ")
        return -1
    }

    fun getNextIndex(isCallFromPlayController: Boolean): Int {
        return nextIndex(isCallFromPlayController)
    }

    /**
     * True when the target is within PRE_LOAD_INDEX of mCurrSize and a next page exists.
     */
    private fun needLoadNextPage(currentIndex: Int): Boolean {
        return currentIndex + PRE_LOAD_INDEX >= mCurrSize && hasNextPage()
    }

    val currIndex: Int
        get() = mCurrIndex

    val lastIndex: Int
        get() = mLastIndex

    val currListSize: Int
        get() = mCurrSize

    /**
     * The previous index and model are recorded only when the index changes, but mCurrModel is
     * always read again from the list, giving null if out of range. Both neighbours may then
     * trigger page loads.
     */
    fun setCurrIndex(index: Int) {
        if (index != mCurrIndex) {
            mLastIndex = mCurrIndex
            mCurrIndex = index
            mLastModel = mCurrModel
        }
        mCurrModel = getPlayableModel(mCurrIndex)
        if (needLoadNextPage(index + 1)) {
            loadNextPageSync()
        }
        if (needLoadPrePage(index - 1)) {
            loadPrePageSync()
        }
    }

    /**
     * Returns null for any out-of-range index, including -1.
     */
    fun getPlayableModel(index: Int): PlayableModel? {
        if (mPlayList.size > 0 && index >= 0 && index < mPlayList.size) {
            return mPlayList[index]
        }
        return null
    }

    /**
     * 取列表中 index 处的音频的播放资源（预加载用），结果原样交给 callback
     */
    suspend fun getNextPlayableModel(index: Int, callback: (DataSource) -> Unit) {
        // Returns without calling the callback when the index is out of range or the model is not
        // a Track.
        val track = getPlayableModel(index) as? Track ?: return
        callback(KsPlayerHolder.getDataSource(track.dataId ?: "", track.type ?: "", track.album?.albumId, null, true))
    }

    val currentPlayableModel: PlayableModel?
        get() = mCurrModel

    /**
     * In reverse order, tracks that come before the current one are added by the next-page loader,
     * so this delegates with the flag set to true; the flag stops the two methods from calling
     * each other again.
     */
    fun getPrePlayList(ingorePositiveSeq: Boolean) {
        if (mPositiveSeq || ingorePositiveSeq) {
            if (!hasPrePage()) {
                return
            }
            if (!mLoading) {
                loadPrePageSync()
            }
        } else {
            getNextPlayList(true)
        }
    }

    /**
     * In reverse order this delegates to getPrePlayList(true) for the same reason.
     */
    fun getNextPlayList(ingorePositiveSeq: Boolean) {
        if (mPositiveSeq || ingorePositiveSeq) {
            if (!hasNextPage()) {
                return
            }
            if (!mLoading) {
                loadNextPageSync()
            }
        } else {
            getPrePlayList(true)
        }
    }

    val isLoading: Boolean
        get() = mLoading

    fun getPlayListOrder(): Boolean {
        return isAsc
    }

    /**
     * Flips both order flags, reverses the list in place and finds the current and last models
     * again by position, e.g. A,B,C with A at 0 becomes C,B,A with A at 2. Page ids are not
     * swapped. It always returns true.
     */
    @Synchronized
    fun permutePlayList(): Boolean {
        isAsc = !isAsc
        mPositiveSeq = !mPositiveSeq
        if (mPlayList.size > 0) {
            mPlayList.reverse()
            if (null != mCurrModel) {
                mCurrIndex = mPlayList.indexOf(mCurrModel)
            }
            if (null != mLastModel) {
                mLastIndex = mPlayList.indexOf(mLastModel)
            }
        }
        return true
    }
}
