package com.ks.belvabex.audio

import android.content.Intent
import android.widget.Checkable
import android.view.View
import com.ks.belvabex.AppTest
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.course.delegate.GlobalBGProvider
import com.ks.belvabex.mine.ui.activity.MineSettingActivity
import com.ks.mediaplayer.ksjgs.audio.utils.BiliBiliMusicPlayerManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 28, background music: the app's music provider comes through its route; the settings switch shows the stored "off", turning it on stores "on" and plays the music, turning it off again stores "off" and stops it (and stores "off" when nothing plays); a stop lets go of the wake lock. */
@RunWith(RobolectricTestRunner::class)
class BackgroundMusicJobTest : AppTest() {

    @Test
    fun settingsSwitchTurnsTheBackgroundMusicBackOn() {
        // music was turned off in an earlier session
        BaseAbsApplication.stateHolder.setBgMusicOff(true)
        agree()
        assertTrue(BaseAbsApplication.INSTANCE.globalMusicProvider is GlobalBGProvider)
        // the intent KsRouterHelper.mineSettingPage's route gives
        val started = Intent(RuntimeEnvironment.getApplication(), MineSettingActivity::class.java).putExtra("source_page", "yw_mine")
        val settings = Robolectric.buildActivity(MineSettingActivity::class.java, started).setup().get()
        var switch: View? = null
        assertTrue(idleUntil { switch = settings.findViewById(com.ks.belvabex.mine.R.id.switchButtonBgMusicChange); switch != null })
        assertFalse((switch as Checkable).isChecked)
        val provider = BaseAbsApplication.INSTANCE.globalMusicProvider!!
        assertFalse(provider.isPlaying())
        (switch as Checkable).toggle() // what a tap on the switch does
        assertTrue(idleUntil { (switch as Checkable).isChecked && !BaseAbsApplication.stateHolder.isBgMusicOff() && provider.isPlaying() })
        val music = backgroundMusic.player as BiliBiliMusicPlayerManager
        assertTrue(music.isPlayerPlaying())
        // a second tap turns it off: "off" is stored and the music stops
        (switch as Checkable).toggle()
        assertTrue(idleUntil { !(switch as Checkable).isChecked && BaseAbsApplication.stateHolder.isBgMusicOff() && !provider.isPlaying() })
        assertFalse(music.isPlayerPlaying())
        // on once more, then stopped as a full-screen page stops it: the wake lock is let go
        (switch as Checkable).toggle()
        assertTrue(idleUntil { provider.isPlaying() })
        idleUntil(2000) { false } // it plays a while
        BaseAbsApplication.INSTANCE.stopMusic()
        assertTrue(idleUntil { !music.isPlayerPlaying() })
        assertFalse(music.wakeLock!!.isHeld)
        // off while nothing plays: "off" is still stored
        (switch as Checkable).toggle()
        assertTrue(idleUntil { !(switch as Checkable).isChecked && BaseAbsApplication.stateHolder.isBgMusicOff() })
    }
}
