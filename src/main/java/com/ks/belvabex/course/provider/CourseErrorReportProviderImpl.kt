/*
 * Exposes starting and stopping of CourseMiddleReportService through the CourseErrorReportProvider
 * interface. It is registered under an ARouter path, so callers can look it up by route.
 */
package com.ks.belvabex.course.provider

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.util.isServiceRunning
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.provider.CourseErrorReportProvider
import com.ks.belvabex.course.service.CourseMiddleReportService

@Route(path = "/ks_belvabex_course/course_middle_error_provider")
class CourseErrorReportProviderImpl : CourseErrorReportProvider {
    override fun init(context: Context?) {
    }

    override fun initReportService(activity: FragmentActivity) {
        CourseMiddleReportService.start(activity)
    }

    /**
     * Stops the service only if it is running, so calling this without an earlier start does
     * nothing.
     */
    override fun stopReportService(activity: FragmentActivity) {
        if (activity.isServiceRunning(CourseMiddleReportService::class.java.name)) {
            CourseMiddleReportService.stop(activity)
        }
    }
}
