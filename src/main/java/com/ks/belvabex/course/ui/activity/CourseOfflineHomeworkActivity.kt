/*
 * Hosts the offline homework fragment, built from the courseId, stageId and course_work_Id intent
 * extras, each defaulting to "0". initListeners pauses AnalyticsTracker when it is active, and
 * onDestroy resumes it only in that case. Back presses go to the fragment, and sign-out or forced
 * login or written-off events from the event bus close the page.
 */
package com.ks.belvabex.course.ui.activity

import org.greenrobot.eventbus.Subscribe
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseActivityHomeworkBinding
import com.ks.belvabex.course.ui.fragment.CourseOfflineHomeWorkFragment
import app.holder.EventBusHolder
import app.util5.AnalyticsTracker

/**
 * 线下作业页
 *
 * 承载离线作业 Fragment，收到登录/登出事件时关闭页面。
 */
@Route(path = "/ks_belvabex_course/course_offline_homework")
class CourseOfflineHomeworkActivity : AbsActivity<CourseActivityHomeworkBinding, EmptyViewModel>() {

    private val courseId: String by lazy { intent.getStringExtra("courseId") ?: "0" }
    private val stageId: String by lazy { intent.getStringExtra("stageId") ?: "0" }
    private val courseWorkId: String by lazy { intent.getStringExtra("course_work_Id") ?: "0" }

    /**
     * Lazy, so the instance added in initData is the same one that receives back requests.
     */
    private val homeworkFragment: CourseOfflineHomeWorkFragment by lazy {
        CourseOfflineHomeWorkFragment.newInstance(courseId, courseWorkId, stageId)
    }

    /** 进入页面时 AnalyticsTracker 是否处于活动状态，销毁时据此恢复 */
    private var isGuest: Boolean = false

    override fun initView2() {}

    override fun initListeners() {
        // Recording the state lets onDestroy resume only a tracker this page paused.
        isGuest = AnalyticsTracker.isActive()
        if (isGuest) {
            AnalyticsTracker.pause()
        }
    }

    override fun initData() {
        // Paired with the unregister in onDestroy.
        EventBusHolder.getInstance()?.register(this)
        // Committed immediately, so the fragment exists before any back press; state loss is
        // tolerated.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, homeworkFragment)
            .commitNowAllowingStateLoss()
    }

    override fun onBackPressed() {
        // super is not called, so the fragment decides whether and when the page closes.
        homeworkFragment?.requestBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getInstance()?.unregister(this)
        if (isGuest) {
            AnalyticsTracker.resume()
        }
    }

    @Subscribe
    fun onEventLoginOrOut(event: BusMsg<Any>) {
        // Any other event code is ignored.
        when (event.code) {
            BusMsg.SIGN_OUT, BusMsg.JUMP_LIMIT_LOGIN_PAGE, BusMsg.JUMP_WRITTEN_OFF_PAGE -> {
                finish()
            }
        }
    }
}
