package com.ks.belvabex.course

import android.Manifest
import android.widget.FrameLayout
import com.ks.belvabex.AppTest
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.fragment.CourseMiddleFollowReadTitleVideoFragment
import com.ks.belvabex.course.ui.view.CourseStemVideoView
import com.ks.component.videoplayer.view.KsSuperPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 32, read aloud after a video: the server's follow-read question with a video stem (unit 4006 of course 3002) opens the video-stem follow-read page; its stem video plays, and its end arms the first sentence for recording. */
@RunWith(RobolectricTestRunner::class)
class FollowReadVideoJobTest : AppTest() {

    @Test
    fun followReadQuestionWithAVideoStemPlaysTheStemThenArmsTheFirstSentence() {
        agree()
        signIn()
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // what CourseDetailListAdapter.onItemClick sends for the server's unit row 4006
        val open = CourseWalk.lessonIntent("5001", "3002", 2, 2, "看一看读一读", "4006")
        val player = Robolectric.buildActivity(CourseMiddleActivity::class.java, open).setup().get()
        val shown = CourseWalk.modulePage<CourseMiddleFollowReadTitleVideoFragment>(player)
        assertEquals(60061 to 4, shown.questionInfo?.id to shown.questionInfo?.questionType)
        // the page shows the stem video view, whose player got the server's stem video
        val video = shown.view!!.findViewById<CourseStemVideoView>(R.id.rclCourseFollowReadVideoPlayer)
        assertTrue(video.isShown)
        val stemPlayer = video.findViewById<FrameLayout>(R.id.ecvCourseMiddleStemVideoPlayer).getChildAt(0) as KsSuperPlayer
        assertTrue(stemPlayer.state.mDataSource?.url.orEmpty().endsWith("/files/video/60061q.mp4"))
        // the stem video runs to its end: the replay shows and the first sentence (option A) is up for recording
        assertTrue(idleUntil(15_000) { shown.viewModel?.playUiState()?.value?.isVideoPlayComplete == true })
        assertTrue(video.findViewById<android.view.View>(R.id.tvCourseMiddleStemVideoReplay).isShown)
        assertEquals("A", shown.viewModel?.currentOptionUiState()?.value?.questionOption?.option)
        // going on from the last sentence (B) ends the question and hands in its records
        shown.viewModel!!.goNextOrFinish()
        assertEquals("B", shown.viewModel?.currentOptionUiState()?.value?.questionOption?.option)
        shown.viewModel!!.goNextOrFinish()
        assertTrue(shown.viewModel?.followReadEndUiState()?.value?.isEnd == true)
    }
}
