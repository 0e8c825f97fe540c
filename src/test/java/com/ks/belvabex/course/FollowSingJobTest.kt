package com.ks.belvabex.course

import android.Manifest
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.ks.belvabex.AppTest
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.fragment.CourseMiddleBelbeVanFragment
import com.ks.belvabex.course.ui.view.CourseBelbeVanItemVideoView
import com.ks.belvabex.course.ui.view.belbevan.CourseBelbeVanBottomViewWithLrc
import com.ks.component.videoplayer.view.KsSuperPlayer
import com.google.gson.JsonParser
import com.zhpan.bannerview.BannerViewPager
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 33, sing along: the server's follow-sing question (unit 4007 of course 3002) opens the follow-sing page in the
 * lesson player, one page per segment of the song, and plays each segment's accompaniment video in turn; a sung take is
 * scored, merged into the song's video by the video cloud, and the clip is reported as the answer.
 */
@RunWith(RobolectricTestRunner::class)
class FollowSingJobTest : AppTest() {

    @Test
    fun followSingPageShowsTheSongsSegmentsAndPlaysThemInTurn() {
        agree()
        signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // what CourseDetailListAdapter.onItemClick sends for the server's follow-sing unit row; the segments the page turns to are noted
        val open = CourseWalk.lessonIntent("5001", "3002", 2, 2, "唱一唱", "4007")
        val lesson = Robolectric.buildActivity(CourseMiddleActivity::class.java, open).create()
        val turned = mutableListOf<String?>()
        lesson.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f is CourseMiddleBelbeVanFragment) (v.findViewById<BannerViewPager<*, *>>(R.id.bannerView).getChildAt(0) as ViewPager2).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) { turned += f.viewModel?.getCurrentOption()?.opId }
                })
            }
        }, false)
        val player = lesson.start().postCreate(null).resume().visible().get()
        val shown = CourseWalk.modulePage<CourseMiddleBelbeVanFragment>(player)
        assertEquals(60071 to 15, shown.questionInfo?.id to shown.questionInfo?.questionType)
        // its segments are the server's: sung, story, sung
        assertEquals(listOf("60071-1" to true, "60071-2" to false, "60071-3" to true), shown.viewModel!!.getRecordItemStates().map { it.videoId to it.isRecordMode })
        // the page shows itself and turns from segment to segment as each one's accompaniment video (the server's) has played
        val video = { CourseBelbeVanItemVideoView.getPlayer(player)!!.player.state?.mDataSource?.url.orEmpty() }
        assertTrue(idleUntil(20_000) { shown.requireView().isShown && turned.size == 3 && video().endsWith("/files/video/60071-3bgm.mp4") })
        assertEquals(listOf("60071-1", "60071-2", "60071-3"), turned)
        val lyric = shown.viewModel!!.lrcParserVM
        // a take's scored line (its range the whole text, from 0) gives way to the highlight when the segment plays from its start again
        shown.viewModel!!.parseCurrentLrc()
        assertTrue(idleUntil { lyric.lrcMap[2]?.size == 1 })
        val spans = { ((shown.menuView as CourseBelbeVanBottomViewWithLrc).tvCourseLrc.text as? Spanned)?.let { it.getSpans(0, it.length, ForegroundColorSpan::class.java).size } }
        shown.viewModel!!.updateResultLrcShow(SpannableString(lyric.lrcText))
        assertTrue(idleUntil { spans() == 0 })
        shown.viewModel!!.updateCurrentLrcShow(0)
        assertTrue(idleUntil { (spans() ?: 0) > 0 })
        // a segment whose lyric file gives no lines ("月亮船，摇呀摇" without its file) is split by character: each piece's
        // position is its character's place in the lyric text shown, past the comma too
        shown.viewModel!!.startParseLrc(shown.viewModel!!.getOptionList()!![0].copy(lrcUrl = null))
        assertTrue(idleUntil { lyric.lrcList?.size == 6 })
        assertEquals(lyric.lrcList!!.map { it.content.take(1) }, lyric.lrcList!!.map { lyric.lrcText.substring(it.positionInLrcs, it.positionInLrcs + it.lrcLength) })
        // the merge button before any take only asks for one (nothing is merged); the takes after it are scored all the same
        val vm = shown.viewModel!!
        shown.requireView().findViewById<View>(R.id.btnMerge).performClick()
        assertTrue(vm.recordsByVideoId.isEmpty())
        idleUntil(1_100) { false } // the merge button lets a second tap through only a second later
        // a tap on the mic starts a take of the sung segment, a second tap ends it: the recorder's file is scored by the
        // speech evaluator, and a silent take scores low
        shown.onRecordClick()
        assertTrue(idleUntil { vm.recordVM.isRecordingActive() })
        shown.onRecordClick()
        assertTrue(idleUntil(10_000) { vm.recordsByVideoId["60071-3"]?.score != null })
        val take = vm.recordsByVideoId.values.single()
        assertTrue(File(take.audioFilePath!!).length() > 0 && take.score!! < 60)
        // the scored take colours each word of the lyric shown; a second take of the same segment colours them all again
        val lyricLine = { (shown.menuView as CourseBelbeVanBottomViewWithLrc).tvCourseLrc.text }
        val wordsColoured = { line: CharSequence -> (line as? Spanned)?.let { t -> lyric.lrcList!!.count { w -> t.getSpans(0, t.length, ForegroundColorSpan::class.java).any { t.getSpanStart(it) == w.positionInLrcs && t.getSpanEnd(it) == w.positionInLrcs + w.lrcLength } } } ?: 0 }
        assertTrue(idleUntil { wordsColoured(lyricLine()) == 6 })
        val firstLine = lyricLine()
        shown.onRecordClick()
        assertTrue(idleUntil { vm.recordVM.isRecordingActive() })
        shown.onRecordClick()
        assertTrue(idleUntil(10_000) { vm.recordsByVideoId["60071-3"] !== take })
        assertTrue(idleUntil { lyricLine() !== firstLine && wordsColoured(lyricLine()) == 6 })
        // on the last segment the merge button offers to merge although the first sung segment has no take; "yes" uploads the
        // take and has the video cloud lay it on the song's video; the clip's preview shows only then, and its "next" reports
        // the cloud's clip as the answer
        val page = shown.requireView()
        val merged = page.findViewById<ViewGroup>(R.id.mergeVideoPlayer).getChildAt(0) as KsSuperPlayer
        assertFalse(page.findViewById<View>(R.id.btnNext).isShown)
        page.findViewById<View>(R.id.btnMerge).performClick()
        player.window.decorView.findViewById<View>(R.id.tvCourseDialogDetainLeave).performClick()
        assertTrue(idleUntil(20_000) { page.findViewById<View>(R.id.btnNext).isShown })
        page.findViewById<View>(R.id.btnNext).performClick()
        assertTrue(idleUntil(20_000) { server.answer("13800138001", "60071") != null })
        val answer = JsonParser.parseString(server.answer("13800138001", "60071")).asJsonObject
        assertTrue(answer["followAudioUrl"].asString.endsWith("/files/video/60071.mp4"))
        // leaving the lesson releases the page's merge player: its engine ends
        lesson.pause().stop().destroy()
        assertEquals(-2, merged.state.mStateType)
    }
}
