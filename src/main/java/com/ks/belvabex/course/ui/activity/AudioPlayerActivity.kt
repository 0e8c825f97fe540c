/*
 * Runs the full-screen audio player by matching the collection, item and label ids from the launch
 * intent against what the shared PlaybackManager is already playing. Based on that match, it
 * resumes the current item, jumps within the current list, or starts a new playlist. Player events
 * with type -1057 pause playback and ask audioPlayerVm for lock info. The answer comes back
 * through getLockInfoLiveData into onPlayListContentSelected, where
 * collectContentPlayVm.dealContent decides the outcome and an unlocked result plays that item.
 * Tracking sends "show" at most once per instance and "audioPlayerPageSwitching" on stop or
 * destroy.
 */
package com.ks.belvabex.course.ui.activity

import android.graphics.Color
import android.os.Bundle
import app.event.PlayerEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.component.videoplayer.entity.DataSource
import com.ks.belvabex.audio.databinding.AudioActivityPlayerBinding
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.R
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState
import com.ks.belvabex.course.ui.fragment.expand.audio.AudioPlayerFragment
import com.ks.belvabex.course.viewmodel.expand.CollectContentPlayVMImpl
import com.ks.belvabex.course.viewmodel.expand.audio.CourseAudioPlayerVM
import org.koin.core.parameter.parametersOf
import app.util.showShortToast
import app.course.expand.PointParams
import app.expand.PlayListEvent
import ni.SkipToMiddleActCallback
import org.json.JSONObject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ks.belvabex.base.BaseAbsApplication
import app.holder.EventBusHolder
import playback.AudioSessionTracker
import playback.PlaybackManager
import app.util5.TrackPoint
import org.greenrobot.eventbus.Subscribe

/**
 * The intent extra keys read further down are this route path plus a suffix, so callers must use
 * the same prefix.
 */
@Route(path = "/ks_belvabex_course/course_middle_expand_audio_player")
class AudioPlayerActivity : AbsActivity<AudioActivityPlayerBinding, CourseAudioPlayerVM>(),
    SkipToMiddleActCallback {


    /**
     * Both view models receive this activity as their Koin parameter.
     */
    private val audioPlayerVm: CourseAudioPlayerVM by viewModel { parametersOf(this) }

    private val collectContentPlayVm: CollectContentPlayVMImpl by viewModel { parametersOf(this) }

    /**
     * Serves as the page name for every TrackPoint call and for PointParams in
     * onPlayListContentSelected.
     */
    val pageName3: String get() = "audioPlayerPage"

    /**
     * Set by reportShow on its first call, so later source changes send no further "show" events.
     */
    private var pageShown = false

    override fun finish() {
        super.finish()
        overridePendingTransition(0, R.anim.activity_bottom_trans_alpha_exit)
    }

    /**
     * This LiveData is filled by requestLockInfo, called from onAudioStateEvent, so each lock
     * check ends up in onPlayListContentSelected.
     */
    override fun initView2() {
        audioPlayerVm.getLockInfoLiveData().observe(this) {
            //得到当前的选中的音频状态，得到后赋值到播放器中去，并且更新界面
            onPlayListContentSelected(it)
        }
    }

    override fun initListeners() {
        // These values are read before any branch below writes to PlaybackManager.extras or
        // changes the list, so they describe what was playing before this screen opened.
        val contextId = PlaybackManager.currentSource?.stringExtra?.get("contentId")
        val currentPlayCollectId =
            PlaybackManager.currentSource?.stringExtra?.get("collectId")
        val currentPlayLable = PlaybackManager.currentSource?.stringExtra?.get("lable")
        // This is registered before the branching, so lock events are handled whichever path is
        // taken.
        PlaybackManager.playerEvents.observe(this) {
            onAudioStateEvent(it)
        }
        val idExtra: String? = itemId
        val collectIdExtra: String? = collectionId
        val lableExtra: String? = lableName
        // With any extra missing, the ids saved in PlaybackManager.extras by an earlier launch are
        // used, each falling back to "". This branch never observes currentSourceData, so
        // reportShow is not triggered.
        if (null == collectIdExtra || null == idExtra || null == lableExtra) {//如果当前传过来的参数是空的话
            val collectionId =
                PlaybackManager.extras["mCollectionId"]?.toString() ?: ""
            val itemId = PlaybackManager.extras["mItemId"]?.toString() ?: ""
            val lableName = PlaybackManager.extras["mLableName"]?.toString() ?: ""
            audioPlayerVm.setPlayIds(collectionId, lableName, itemId)
            audioPlayerVm.refreshList()
        } else {
            // complex3 means a different item was requested; complex1 means the collection or
            // label differs.
            val complex3 = contextId != idExtra
            val complex1 = collectIdExtra != currentPlayCollectId || lableExtra != currentPlayLable
            when {
                // Example: contentId "a" from collection "1" is playing and the screen opens with
                // item "a" and collection "2". Playback is left alone while the new list is loaded
                // with the extra true flag.
                complex1 && !complex3 -> {
                    PlaybackManager.extras.put("mCollectionId", collectIdExtra)
                    PlaybackManager.extras.put("mItemId", idExtra)
                    PlaybackManager.extras.put("mLableName", lableExtra)
                    audioPlayerVm.setPlayIds(collectIdExtra, lableExtra, idExtra)
                    audioPlayerVm.startPlayList(collectIdExtra, lableExtra, idExtra, true)
                }
                //新的播放单和上一个播放单不一致的话，以上面为准，提取这里的列表，播放这个新的播放单
                complex1 -> {
                    PlaybackManager.extras.put("mCollectionId", collectIdExtra)
                    PlaybackManager.extras.put("mItemId", idExtra)
                    PlaybackManager.extras.put("mLableName", lableExtra)
                    // The player's list is emptied before startPlayList loads the new one, and
                    // play state 4 is then posted.
                    PlaybackManager.player!!.setDataSourseList(emptyList())
                    audioPlayerVm.startPlayList(collectIdExtra, lableExtra, idExtra)
                    PlaybackManager.playStateData.postValue(4)
                }
                // Same collection and label but another item: the player jumps to that item inside
                // the current list, then the list is refreshed.
                complex3 -> {
                    PlaybackManager.extras.put("mCollectionId", collectIdExtra)
                    PlaybackManager.extras.put("mItemId", idExtra)
                    PlaybackManager.extras.put("mLableName", lableExtra)
                    playIdAtCurrList(idExtra)
                    audioPlayerVm.setPlayIds(collectIdExtra, lableExtra, idExtra)
                    audioPlayerVm.refreshList()
                }
                else -> {
                    // Same item, collection and label: the stored ids are refreshed and playback
                    // continues.
                    PlaybackManager.extras.put("mCollectionId", collectIdExtra)
                    PlaybackManager.extras.put("mItemId", idExtra)
                    PlaybackManager.extras.put("mLableName", lableExtra)
                    // The state check comes first, so a stopped player at state 5 or above
                    // restarts from position 0 instead of calling resume.
                    if (!PlaybackManager.player!!.isPlaying() && PlaybackManager.player!!.state >= 5) {
                        PlaybackManager.player!!.rePlay(0)
                    } else if (!PlaybackManager.player!!.isPlaying()) {
                        PlaybackManager.player!!.resume()
                    }
                    audioPlayerVm.setPlayIds(collectIdExtra, lableExtra, idExtra)
                    audioPlayerVm.refreshList()
                }
            }
            // Only registered when all three extras are present; each non-null source passes its
            // ids and title to reportShow.
            PlaybackManager.currentSourceData.observe(this) {
                onCurrentSourceChanged(it)
            }
        }
    }

    override fun initData2() {
        // commitAllowingStateLoss does not throw if the state was already saved, but the
        // transaction may then be lost.
        supportFragmentManager.beginTransaction()
            .replace(
                com.ks.belvabex.audio.R.id.root,
                AudioPlayerFragment.newInstance(getOriginActivity())
            ).commitAllowingStateLoss()
    }

    /**
     * Reached through the callback set on collectContentPlayVm in onCreate; the toast appears only
     * while audio is playing.
     */
    fun onSkipToMiddleAct() {
        if (PlaybackManager.player!!.isPlaying()) {
            this.showShortToast("播放中断，请专心观看哦")
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.setBackgroundColor(Color.WHITE)
        collectContentPlayVm?.callback = {
            onSkipToMiddleAct()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reports unconditionally, while onStop skips reporting once finishing, so a finishing
        // activity reports from here.
        reportSwitching()
    }

    /**
     * Only receives events between onResume and onPause, because registration is tied to those
     * callbacks.
     */
    @Subscribe
    fun onEventLoginOrOut(event: BusMsg<Any>) {
        when (event.code) {
            BusMsg.SIGN_OUT, BusMsg.JUMP_LIMIT_LOGIN_PAGE, BusMsg.JUMP_WRITTEN_OFF_PAGE -> {
                this.finish()
                return
            }
        }
    }

    override fun onPause() {
        super.onPause()
        EventBusHolder.getInstance()?.unregister(this)
        // Lock skipping is switched on while the screen is paused and off again in onResume.
        PlaybackManager.player!!.setOnLockSkip(true)
    }

    override fun onResume() {
        super.onResume()
        EventBusHolder.getInstance()?.register(this)
        PlaybackManager.player!!.setOnLockSkip(false)
    }

    override fun onStop() {
        super.onStop()
        if (!isFinishing) {
            reportSwitching()
        }
    }

    private fun playIdAtCurrList(contentId: String) {
        // With Dispatchers.Unconfined the block starts at once on the calling thread, and nothing
        // suspends. If several items share the id, each match calls playIndex and the last one
        // wins.
        GlobalScope.launch(Dispatchers.Unconfined) {
            PlaybackManager.playList.value?.forEachIndexed { index, dataSource ->
                if (dataSource.stringExtra?.get("contentId") == contentId) {
                    PlaybackManager.player!!.playIndex(index, 0)
                }
            }
        }
    }

    /**
     * Null when the intent lacks the extra, which selects the fallback branch in initListeners.
     */
    private val collectionId: String? by lazy { readCollectionIdExtra() }

    private val itemId: String? by lazy { readItemIdExtra() }

    private val lableName: String? by lazy { readLableExtra() }


    /**
     * switchingType is 2 when this activity is on top and 1 otherwise; nothing is tracked if there
     * is no current source.
     */
    private fun reportSwitching() {
        val action: Int = if (BaseAbsApplication.stateHolder.getTopActivity() == this) {
            2
        } else {
            1
        }
        PlaybackManager.currentSourceData.value?.let {
            val contentId =
                it.stringExtra?.get("contentId") ?: ""
            val collectId =
                it.stringExtra?.get("collectId") ?: ""
            val jsonObject = JSONObject()
                .put("audioId", contentId)
                .put("audioName", it.title)
                .put("parentIdDetail", JSONObject().put("collectionId", collectId.toLongOrNull() ?: collectId).toString())
                .put("switchingType", action)
                .put("audioPlaySessionId", AudioSessionTracker.sessionId())
            TrackPoint.track(pageName3, "audioPlayerPageSwitching", getOriginActivity(), jsonObject)
        }
    }

    private fun reportShow(contextId: String, title: String, collectId: String) {
        if(pageShown) {
            return
        }
        pageShown = true
        val jsonObject = JSONObject()
            .put("audioId", contextId)
            .put("audioName", title)
            .put("parentIdDetail", JSONObject().put("collectionId", collectId.toLongOrNull() ?: collectId).toString())
        TrackPoint.track(pageName3, "show", getOriginActivity(), jsonObject)
    }

    private fun readCollectionIdExtra(): String? {
        return intent.getStringExtra("/ks_belvabex_course/course_middle_expand_audio_player_param_collection_id")
    }

    private fun readItemIdExtra(): String? {
        return intent.getStringExtra("/ks_belvabex_course/course_middle_expand_audio_player_param_item_id")
    }

    private fun readLableExtra(): String? {
        return intent.getStringExtra("/ks_belvabex_course/course_middle_expand_audio_player_param_lable")
    }

    /**
     * Only type -1057 is handled; all other events are ignored.
     */
    private fun onAudioStateEvent(event: PlayerEvent) {
        when (event.mEventType) {
            -1057 -> {
                // A PlayerEvent built from only the owner and state is posted back to the LiveData
                // this activity observes, so the observer sees it on a later main-thread pass.
                PlaybackManager.playerEvents.postValue(
                    PlayerEvent(
                        event.owner,
                        event.state
                    )
                )
                if (PlaybackManager.player!!.isPlaying()) {
                    PlaybackManager.player!!.pause()
                }
                val contentId =
                    event.dataSource?.stringExtra?.get("contentId")
                val collectId =
                    event.dataSource?.stringExtra?.get("collectId")

                // Without both ids no lock request is made, and the player just stays paused.
                if (collectId != null && contentId != null) {
                    audioPlayerVm.requestLockInfo(collectId, contentId)
                }
            }
        }
    }

    private fun onCurrentSourceChanged(source: DataSource?) {
        source ?: return
        val contentId =
            source.stringExtra?.get("contentId") ?: ""
        val collectId =
            source.stringExtra?.get("collectId") ?: ""
        reportShow(contentId, source.title ?: "", collectId)
    }

    private fun onPlayListContentSelected(event: PlayListEvent) {
        // The cached list is read from PlaybackManager.extras; if the key is absent nothing
        // happens, and entries that are not ExpandCollectContent are skipped.
        PlaybackManager.extras["CourseAudioPlayerVMPlayList"]?.let {
            //获取缓存在队列里面的内容
            val list = it as List<*>

            list.forEach { it ->
                if (it is ExpandCollectContent) {
                    if (it.contentId == event.contentId) {
                        // The collect name, or "" when there is none, goes into PointParams, and
                        // the lock flag from the event is passed through.
                        collectContentPlayVm.dealContent(
                            this, PointParams(
                                pageName3, getOriginActivity(), (audioPlayerVm?.getCollect()?.collectName
                                    ?: "")
                            ), audioPlayerVm?.getCollect(), it, event.lock
                        ) {
                            onContentPlayStateChanged(event, it)
                        }
                    }
                }
            }
        }
    }


    /**
     * On HappyPlay the matching source has its lock cleared, the list is set back on the player
     * and that index plays from 0. NoCourseOver is forwarded on the EventBus, and any other state
     * is ignored.
     */
    private fun onContentPlayStateChanged(event: PlayListEvent, state: ExpandCollectContentState) {
        when (state) {
            is ExpandCollectContentState.HappyPlay -> {
                val dataSourceList = PlaybackManager.player!!.dataSourceList
                dataSourceList.forEachIndexed { index, dataSource ->
                    if (dataSource.stringExtra?.get("contentId") == event.contentId) {
                        dataSource.hasLock = false
                        PlaybackManager.player!!.setDataSourseList(dataSourceList)
                        //设置是否需要锁的操作
                        PlaybackManager.player!!.playIndex(index, 0)
                    }
                }
            }
            is ExpandCollectContentState.NoCourseOver -> {
                EventBusHolder.getInstance()?.post(state)
            }
            else -> {}
        }
    }

}
