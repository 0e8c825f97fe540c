/*
 * A ViewModel that acts as the player's MediaDataSource: each load method runs an AudioRepository
 * request in viewModelScope and publishes the result as a FlowEvent in a MutableStateFlow, which
 * screens read through the getters. loadDataSource runs the play-path and detail requests in
 * parallel and builds one DataSource from both results. It also writes shared player state into
 * AudioPlayManager (currentPlayAudioCanPlay, currentAudioDetail). Both detail requests read
 * AudioPlayManager.currentPlayAlbumId, so that id must be set before they run. Article results
 * also go out on the event bus.
 */
package com.ks.belvabex.audio.viewmodel

import androidx.lifecycle.viewModelScope
import com.ks.component.videoplayer.entity.DataSource
import com.ks.frame.mvvm.BaseViewModel
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.audio.R
import com.ks.belvabex.audio.model.bean.AudioDetail
import com.ks.belvabex.audio.model.bean.MediaArticle
import com.ks.belvabex.audio.model.bean.MediaListResult
import com.ks.belvabex.audio.model.bean.MediaPathInfo
import com.ks.belvabex.audio.model.bean.MediaProductInfo
import com.ks.belvabex.audio.model.bean.RecommendResult
import com.ks.belvabex.audio.model.bean.from
import com.ks.belvabex.audio.utils.AudioPlayManager
import com.ks.belvabex.audio.utils.BusMessageSender
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.base.ktx.string
import app.holder.EventBusHolder
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.log2.MusicLog
import audio.media.MediaDataSource
import app.audio.repository.AudioRepository

/**
 * 播放音频的ViewModel
 */
class MusicPlayVmImpl(val audioRepository: AudioRepository) :
    BaseViewModel(), MediaDataSource {

    //可以播放的回调监听
    var canPlay = MutableStateFlow(FlowEvent<Boolean?>(null))
    /**
     * Holds the failure message for the player; toastFlow exposes it. loadDataSource sets its
     * content to null when a play link was found.
     */
    var playError = MutableStateFlow(FlowEvent<String?>(null))

    /**
     * Written only by loadMediaArticle, which sets null content for an empty id or a failed
     * request.
     */
    var mediaArticle = MutableStateFlow(FlowEvent<MediaArticle?>(null))

    //播放后推荐的推荐信息流
    var recommend = MutableStateFlow(FlowEvent<RecommendResult?>(null))

    /**
     * Set by loadProductInfo. Any failed or not-ok response sets null content.
     */
    var productInfo = MutableStateFlow(FlowEvent<MediaProductInfo?>(null))

    /**
     * Written by both loadDataSource and loadAudioDetail, and only on an ok response. A failed
     * request leaves the previous detail in place.
     */
    var audioDetail = MutableStateFlow(FlowEvent<AudioDetail?>(null))

    // The flows above in the form the player screens read them; onEachEvent skips null content.
    val toastFlow: Flow<FlowEvent<String?>> get() = playError

    @Suppress("UNCHECKED_CAST")
    val canPlayFlow: Flow<FlowEvent<Boolean>> get() = canPlay as Flow<FlowEvent<Boolean>>

    @Suppress("UNCHECKED_CAST")
    val audioDetailFlow: Flow<FlowEvent<AudioDetail>> get() = audioDetail as Flow<FlowEvent<AudioDetail>>

    val productFlow: Flow<FlowEvent<MediaProductInfo?>> get() = productInfo

    val recommendFlow: Flow<FlowEvent<RecommendResult?>> get() = recommend

    val audioDetailEvent: Flow<FlowEvent<AudioDetail?>> get() = audioDetail

    val canPlayEvent: Flow<FlowEvent<Boolean?>> get() = canPlay

    /**
     * This is a third view of canPlay, like canPlayFlow and canPlayEvent, so all three emit the
     * same events.
     */
    val playStateFlow: Flow<FlowEvent<Boolean?>> get() = canPlay

    /**
     * 获取播放地址
     */
    override fun loadDataSource(mediaId: String, resultDataSource: (DataSource) -> Unit) {
        // An id that is not a number or is not positive (e.g. "abc" becomes 0, or "-3") makes the
        // method return early. In that case resultDataSource is never called.
        val id: Long = mediaId.toLongOrNull() ?: 0L
        if (id <= 0) return
        viewModelScope.launch {
            // Both requests start before either is awaited, so they run at the same time. The
            // DataSource is built only after both have returned.
            val mediaPathAsync = async { audioRepository.mediaPathInfo(mediaId) }
            val audioDetailAsync =
                async { audioRepository.audioDetail(mediaId, AudioPlayManager.currentPlayAlbumId.toString()) }
            val mediaPathData = mediaPathAsync.await()
            val audioDetailData = audioDetailAsync.await()
            val dataSource = DataSource()
            // A null path result skips this whole block. So does an ok result with null data. Then
            // playError and canPlay stay unchanged and the DataSource is delivered with no url.
            mediaPathData?.let {
                if (it is KsResult.Success && it.isOk()) {
                    val data: MediaPathInfo? = it.data
                    // An empty or null audioLink sets the failure text, canPlay false and
                    // currentPlayAudioCanPlay false. A non-empty link clears the error and sets
                    // both flags to true.
                    data?.let { md ->
                        playError.value =
                            FlowEvent(if (md.audioLink.isNullOrEmpty()) string(R.string.audio_play_failed) else null)
                        dataSource.url = md.audioLink
                        canPlay.value = FlowEvent(!dataSource.url.isNullOrEmpty())
                        AudioPlayManager.currentPlayAudioCanPlay = !dataSource.url.isNullOrEmpty()
                    }
                } else {
                    // Any non-Success or not-ok path response counts as a play failure.
                    playError.value = FlowEvent(string(R.string.audio_play_failed))
                    canPlay.value = FlowEvent(false)
                    AudioPlayManager.currentPlayAudioCanPlay = false
                }
            }
            // Detail failures are silent. The DataSource still carries whatever the path request
            // filled in.
            audioDetailData?.let {
                if (it is KsResult.Success) {
                    if (it.isOk()) {
                        it.data?.let { detail ->
                            AudioPlayManager.currentAudioDetail = detail
                            audioDetail.value = FlowEvent(detail)
                            // The from extension copies data from detail into the same DataSource
                            // that already holds the url.
                            dataSource.from(detail)
                        }

                    }
                }
            }
            // This runs after both requests finish, even when both failed, so the caller always
            // gets a DataSource once the id check has passed.
            resultDataSource.invoke(dataSource)
        }
    }

    /**
     * 上报音频播放记录，回调上报是否成功
     */
    override fun uploadPlayStatus(
        mediaId: String?,
        albumId: String?,
        playTime: Int,
        duration: Int,
        result: (Boolean) -> Unit
    ) {
        // Ids that do not parse to a positive number skip the upload, and result is never called.
        val isLong = (mediaId?.toLongOrNull() ?: 0L) > 0
        if (isLong) {
            viewModelScope.launch {
                MusicLog.printMessage("uploadPlayStatus--上报音频播放器播放记录-mediaId=$mediaId----albumId=${albumId}---playTime=${playTime}s----")
                val data =
                    audioRepository.uploadPlayStatus(mediaId, albumId, playTime, duration)
                // A null response from the repository also leaves result uncalled. Otherwise
                // result gets isOk().
                data?.let { result(it.isOk()) }
            }
        }
    }

    /**
     * 查询播放文章
     */
    override fun loadMediaArticle(articleId: String) {
        // With an empty id, no request is made. A refresh with a null payload is posted and the
        // article is cleared at once.
        if (articleId.isEmpty()) {
            //文章ID为空时发送空消息并清空文章
            EventBusHolder.getInstance()
                ?.let { BusMessageSender.post(BusMsg.AUDIO_ARTICLE_REFRESH, null, it) }
            mediaArticle.value = FlowEvent(null)
            return
        }
        viewModelScope.launch {
            val data = audioRepository.mediaArticle(articleId)
            // Only an ok response updates the bus. A failure clears the flow but posts nothing, so
            // bus listeners keep the previous article.
            if (data is KsResult.Success && data.isOk()) {
                mediaArticle.value = FlowEvent(data.data)
                EventBusHolder.getInstance()
                    ?.post(BusMsg(BusMsg.AUDIO_ARTICLE_REFRESH, data.data))
            } else {
                mediaArticle.value = FlowEvent(null)
            }
        }
    }

    /**
     * 获取专辑的子音频列表
     */
    override suspend fun fetchMediaList(
        mediaId: String?,
        albumId: String?
    ): KsResult<MediaListResult> =
        audioRepository.fetchMediaList(mediaId, albumId)

    /**
     * 获取专辑的商品信息
     */
    override fun loadProductInfo(mediaId: String?) {
        // There is no id check here. mediaId, even when null, goes straight to the repository.
        viewModelScope.launch {
            val data = audioRepository.mediaProductInfo(mediaId)
            if (data is KsResult.Success && data.isOk()) {
                productInfo.value = FlowEvent(data.data)
            } else {
                productInfo.value = FlowEvent(null)
            }
        }
    }

    /**
     * 获取音频的详情信息
     */
    override fun loadAudioDetail(mediaId: String) {
        val id: Long = mediaId.toLongOrNull() ?: 0L
        if (id <= 0) return
        viewModelScope.launch {
            val data = audioRepository.audioDetail(mediaId, AudioPlayManager.currentPlayAlbumId.toString())
            // Only an ok Success is applied. A null data value is written as it is, so it clears
            // currentAudioDetail and the flow. loadDataSource skips a null detail instead.
            if (data is KsResult.Success) {
                if (data.isOk()) {
                    AudioPlayManager.currentAudioDetail = data.data
                    audioDetail.value = FlowEvent(data.data)
                }
            }
        }
    }

    /**
     * 播放后的推荐文章
     * @param mediaId [String]
     */
    override fun loadRecommend(mediaId: String?, albumId: String?) {
        viewModelScope.launch {
            val data = audioRepository.playRecommend(mediaId, albumId)
            // As with product info, any failure resets recommend to null content.
            if (data is KsResult.Success && data.isOk()) {
                recommend.value = FlowEvent(data.data)
            } else {
                recommend.value = FlowEvent(null)
            }
        }
    }
}
