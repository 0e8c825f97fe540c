/*
 * A view model that loads one collection's contents for audio playback. startPlayList and
 * refreshList both request the collection detail with the stored label filter and turn each
 * content into a DataSource. startPlayList also hands the list to PlaybackManager and starts it at
 * the requested item. Both methods publish the list through playListLiveData, and an empty list on
 * any failure. requestLockInfo runs on its own and reports lock data for a single content through
 * lockInfoLiveData.
 */
package com.ks.belvabex.course.viewmodel.expand.audio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.expand.PlayListEvent
import com.ks.component.videoplayer.entity.DataSource
import com.ks.frame.mvvm.BaseViewModel
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.expand.ExpandCollect
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import course.repository.ExpandService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import playback.PlaybackManager

class CourseAudioPlayerVM(private val expandRepository: ExpandService) : BaseViewModel() {

    private val playListLiveData = MutableLiveData<List<DataSource>>()
    /**
     * collectId and requestLabelName are kept so that refreshList can repeat the query made by
     * startPlayList or setPlayIds.
     */
    private var collectId = ""
    private var requestLabelName = ""

    private var collect: ExpandCollect? = null
    fun getCollect(): ExpandCollect? = collect
    fun setCollect(collect: ExpandCollect?) {
        this.collect = collect
    }

    fun setPlayIds(collectId: String, requestLabelName: String, itemId: String) {
        this.collectId = collectId
        this.requestLabelName = requestLabelName
    }

    fun getCurrentCollect(): ExpandCollect? = collect

    fun getCollectId(): String = collectId

    fun getExpandRepository(): ExpandService = expandRepository

    /**
     * If itemId matches no content, index stays 0 and playback starts at the first item. If
     * several contents match, the last one wins. For example, with three contents and itemId equal
     * to the second one's contentId, index becomes 1.
     */
    fun startPlayList(
        collectId: String,
        requestLabelName: String,
        itemId: String,
        newListNotNewItem: Boolean = false
    ) {
        this.collectId = collectId
        this.requestLabelName = requestLabelName
        viewModelScope.launch(Dispatchers.IO) {
            // "全部" 表示不按标签筛选
            val labelName = if (requestLabelName == "全部") "" else requestLabelName
            // A single request for page 1 with up to 1000 entries; no further pages are fetched.
            val ksResult = expandRepository.pageCollectDetail(1, 1000, collectId, labelName)
            if (ksResult is KsResult.Success) {
                if (ksResult.isOk()) {
                    val data = ksResult.data
                    // collect is replaced before contentList is checked, so a successful response
                    // with a null list still updates it.
                    collect = data?.collect
                    val contentList = data?.contentList
                    if (contentList != null) {
                        var index = 0
                        val sources = ArrayList<DataSource>(10)
                        contentList.forEachIndexed { i: Int, content: ExpandCollectContent ->
                            if (content.contentId == itemId) {
                                index = i
                            }
                            sources.add(toDataSource(content, requestLabelName))
                        }
                        if (sources.isNotEmpty()) {
                            // When true, the player's current position is passed on, so the new
                            // list resumes at the same point rather than from 0.
                            if (newListNotNewItem) {
                                //  新列表播放原有item
                                val keepPosition = PlaybackManager.player!!.currentPosition
                                PlaybackManager.playSources(sources, index, keepPosition)
                            } else {
                                PlaybackManager.playSources(sources, index, progress = 0L)

                            }
                            // The raw content list is stored under PLAY_LIST_KEY only when at
                            // least one source was built; refreshList replaces it under the same
                            // key.
                            PlaybackManager.extras.put(
                                PLAY_LIST_KEY,
                                data.contentList!!
                            )

                        }
                        // Runs on the IO dispatcher, so postValue is used.
                        playListLiveData.postValue(sources)
                    } else {
                        playListLiveData.postValue(emptyList())
                    }
                } else {
                    playListLiveData.postValue(emptyList())
                }
            } else {
                playListLiveData.postValue(emptyList())
            }
        }
    }

    fun getPlayListLiveData() = playListLiveData

    /**
     * Every thumbnail size gets the same imageUrl. "lable" holds the label that was requested,
     * while "lableName" holds the content's own label. Null text fields become "".
     */
    fun toDataSource(
        content: ExpandCollectContent,
        lable: String
    ): DataSource {
        val source = DataSource()
        source.url = content.videoUrl
        source.title = content.contentName
        source.subtitle = content.courseInfoTip()
        source.thumbBig = content.imageUrl
        source.thumbMid = content.imageUrl
        source.thumbSmal = content.imageUrl

        source.stringExtra = java.util.HashMap() // 确保不为null
        source.stringExtra?.also {
            it["isFreeListen"] = content.auditionStatus.toString()
            it["lable"] = lable
            it["lableName"] = content.labelName ?: ""
            it["contentId"] = content.contentId ?: ""
            it["collectId"] = content.collectId ?: ""
        }

        // 锁状态为1时有锁
        source.hasLock = content.lockStatus != null && content.lockStatus == 1
        return source
    }

    /**
     * Repeats the last query and updates the list and PlaybackManager.extras, but does not touch
     * collect or current playback.
     */
    fun refreshList() {
        viewModelScope.launch(Dispatchers.IO) {
            // "全部" 表示不按标签筛选
            val labelName = if (requestLabelName == "全部") "" else requestLabelName
            val ksResult = expandRepository.pageCollectDetail(1, 1000, collectId, labelName)
            if (ksResult is KsResult.Success && ksResult.isOk()) {
                val data = ksResult.data
                val contentList = data?.contentList
                if (contentList != null) {
                    val sources = ArrayList<DataSource>(10)
                    contentList.forEach { content: ExpandCollectContent ->
                        sources.add(toDataSource(content, requestLabelName))
                    }
                    PlaybackManager.extras.put(PLAY_LIST_KEY, contentList)
                    playListLiveData.postValue(sources)

                } else {
                    playListLiveData.postValue(emptyList())

                }
            } else {
                playListLiveData.postValue(emptyList())
            }

        }
    }

    companion object {
        /**
         * The shared key under which both load methods store the content list in
         * PlaybackManager.extras.
         */
        const val PLAY_LIST_KEY = "CourseAudioPlayerVMPlayList"
    }

    private val lockInfoLiveData = MutableLiveData<PlayListEvent>()
    fun getLockInfoLiveData() = lockInfoLiveData
    /**
     * The fetch runs on Default and the result is handled on Main. A success with null data posts
     * null, and a failed result posts nothing.
     */
    fun requestLockInfo(collectId: String, contentId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val ksResult = expandRepository.fetchCollectContentLock(collectId, contentId)
            withContext(Dispatchers.Main) {
                if (ksResult is KsResult.Success) {
                    val data = ksResult.data
                    val event = if (data != null) PlayListEvent(contentId, data) else null
                    lockInfoLiveData.postValue(event)
                }
            }

        }
    }


}
