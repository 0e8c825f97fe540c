/*
 * Shows an audio player screen with two pages in a ViewPager2, a player fragment and an article
 * fragment, plus two title tabs kept in step with the pager through tabIndex. onCreate reads the
 * "TAG" extra, makes the status bar transparent and resets AudioPlayManager with either the
 * currently playing album or the album and media ids from the intent. Event bus messages arrive
 * only between onResume and onPause. An article refresh message shows or hides the tabs and turns
 * swiping on or off, and sign-out style messages close the screen.
 */
package com.ks.belvabex.audio.ui

import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.component.ui.R as UiR
import com.ks.belvabex.audio.databinding.AudioActivityPlayerBinding
import com.ks.belvabex.audio.model.bean.MediaArticle
import com.ks.belvabex.audio.utils.AudioPlayManager
import com.ks.belvabex.audio.viewmodel.MusicPlayVmImpl
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.R
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.ktx.color
import com.ks.belvabex.base.ui.adapter.KsViewPagerAdapter
import app.util.setGone
import app.util.setVisible
import ni.PlayerTabCallback
import app.holder.EventBusHolder
import app.util5.StatusBarHelper
import audio.media.PlayerTracker
import org.greenrobot.eventbus.Subscribe

/**
 * 音频播放
 */
@Route(path = "/ks_belvabex_audio/course_audio_player")
class MusicPlayerActivity : AbsActivity<AudioActivityPlayerBinding, MusicPlayVmImpl>(),
    PlayerTabCallback {

    /**
     * 0 is the player page and 1 the article page, matching the order fragments are added in
     * initData2.
     */
    private var tabIndex = 0
    private var playerFragment: AudioPlayerFragment? = null
    private var articleFragment: AudioArticleFragment? = null
    /**
     * Taken from the "TAG" extra; only the value "tag_notification" changes behaviour, through
     * isFromNotification.
     */
    var tag: String? = null

    /**
     * -1 when the caller passed no album id; lazy, so it is read on first use in onCreate and
     * keeps that value.
     */
    private val albumId by lazy {
        intent.getLongExtra(
            "album_id",
            -1L
        )
    }

    private val mediaId by lazy {
        intent.getLongExtra(
            "media_id",
            -1L
        )
    }

    /**
     * Passed to the player fragment, together with the notification case, to ask it to keep its
     * player state.
     */
    private val keepPlayerState by lazy {
        intent.getBooleanExtra(
            "needKeepPlayerState",
            false
        )
    }

    /**
     * Called after super.finish so the transition covers this close: no enter animation, bottom
     * exit animation.
     */
    override fun finish() {
        super.finish()
        // (进入动画 ， 退出动画)
        overridePendingTransition(0, R.anim.activity_bottom_trans_alpha_exit)
    }

    override fun initView2() {
    }

    override fun initData2() {
        // Deferred until the views are laid out; the back button and title row are pushed below
        // the status bar, which onCreate made transparent.
        binding.ivBack?.post {
            binding.ivBack?.translationY =
                StatusBarHelper.getStatusBarHeight(this).toFloat()
            binding.titleLay?.translationY =
                StatusBarHelper.getStatusBarHeight(this).toFloat()
        }
        playerFragment = AudioPlayerFragment.newInstance(
            isFromNotification() || keepPlayerState
        )
        articleFragment = AudioArticleFragment.newInstance()
        // Cleared first so a repeated call cannot duplicate pages; add order fixes the player at
        // index 0 and the article at index 1.
        fragments.clear()
        playerFragment?.let { fragments.add(it) }
        articleFragment?.let { fragments.add(it) }
        binding.vp?.adapter = pagerAdapter

        binding.ivBack?.setOnClickListener {
            // 返回：原生按钮/手势 phase=2，左上返回键 phase=0
            PlayerTracker.reportPageBack(0)
            finish()
        }
        binding.tvContent?.setOnClickListener {
            PlayerTracker.reportTabClick("内容", 1)
            selectContentTab()
        }
        binding.tvArticle?.setOnClickListener {
            PlayerTracker.reportTabClick("文稿", 2)
            selectArticleTab()
        }

        // Handles swipes by updating tabIndex and restyling. A tab click has already set tabIndex
        // before setCurrentItem, so this callback returns early instead of calling select*Tab
        // again.
        binding.vp?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (tabIndex == position) return
                tabIndex = position
                applySelectedTab()
            }
        })
    }

    override fun initListeners() {
    }

    /**
     * Wraps the same fragments list, so the pages set up in initData2 are what the adapter shows.
     */
    private val pagerAdapter by lazy {
        KsViewPagerAdapter(fragments, supportFragmentManager, lifecycle)
    }

    private val fragments = mutableListOf<Fragment>()

    override fun onBackPressed() {
        super.onBackPressed()
        // 返回：原生按钮/手势 phase=2，左上返回键 phase=0
        PlayerTracker.reportPageBack(2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so isFromNotification already has its value for anything run
        // during it.
        tag = intent.getStringExtra("TAG")
        super.onCreate(savedInstanceState)
        StatusBarHelper.setTransparent(this@MusicPlayerActivity, 0, 0)
        // From a notification, playback resets to the current album with its default media;
        // otherwise the intent ids are used, which may be -1.
        if (isFromNotification()) {
            AudioPlayManager.resetData(
                AudioPlayManager.currentPlayAlbumId,
                AudioPlayManager.defaultMediaId, true
            )
        } else {
            AudioPlayManager.resetData(albumId, mediaId, true)
        }
    }

    @Subscribe
    fun onEventLoginOrOut(event: BusMsg<Any>) {
        when (event.code) {
            BusMsg.AUDIO_ARTICLE_REFRESH -> {
                val data = event.data
                // Only an article with a non-null articleId shows the tabs; any other payload
                // hides them and forces the content page.
                if (data is MediaArticle && data.articleId != null) {
                    showTitleUnlockPaging()
                } else {
                    hideTitleLockPaging()
                }
            }

            BusMsg.WEBVIEW_ONRESUM -> {
                finish()
            }

            BusMsg.SIGN_OUT, BusMsg.JUMP_LIMIT_LOGIN_PAGE,
            BusMsg.JUMP_WRITTEN_OFF_PAGE -> {
                finish()
            }

        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // albumId and mediaId are lazy and keep their first values, so a new intent only asks the
        // player fragment to play again.
        playerFragment?.run { playDefaultOrCurrent() }
    }

    override fun onPause() {
        super.onPause()
        EventBusHolder.getEventBus()?.apply {
            unregister(this@MusicPlayerActivity)
        }
    }

    override fun onResume() {
        super.onResume()
        EventBusHolder.getEventBus()?.apply {
            register(this@MusicPlayerActivity)
        }
    }

    private fun isFromNotification(): Boolean {
        // True only when the "TAG" extra equals "tag_notification".
        return !tag.isNullOrEmpty() && tag == "tag_notification"
    }

    override fun getPageName(): String {
        return "audioPlayerPage"
    }

    /**
     * tabIndex is set before setCurrentItem so onPageSelected sees a match; the selected tab turns
     * dark and bold, the other grey and normal.
     */
    fun selectArticleTab() {
        tabIndex = 1
        binding.tvContent.also {
            it.setTextColor(color(UiR.color.ui_color_ff8e8d8f))
            it.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }
        binding.tvArticle?.also {
            it.setTextColor(color(UiR.color.ui_color_ff28262a))
            it.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
        binding.vp?.setCurrentItem(tabIndex, true)
    }

    fun selectContentTab() {
        tabIndex = 0
        binding.tvContent.also {
            it.setTextColor(color(UiR.color.ui_color_ff28262a))
            it.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        }
        binding.tvArticle?.also {
            it.setTextColor(color(UiR.color.ui_color_8e8d8f))
            it.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL))
        }
        binding.vp?.setCurrentItem(tabIndex, true)
    }

    /**
     * Restyles the tabs after a swipe; the setCurrentItem inside is a no-op return in
     * onPageSelected.
     */
    private fun applySelectedTab() {
        if (tabIndex == 0) {
            selectContentTab()
        } else {
            selectArticleTab()
        }
    }

    fun showTitleUnlockPaging() {
        binding.titleLay?.setVisible()
        binding.vp?.isUserInputEnabled = true
    }

    /**
     * Switches to the content page first so the pager is not left on the article page once the
     * tabs are gone and swiping is off.
     */
    fun hideTitleLockPaging() {
        selectContentTab()
        binding.titleLay?.setGone()
        binding.vp?.isUserInputEnabled = false
    }

}
