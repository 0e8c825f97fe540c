/*
 * ARouter service contract with paired calls that start and stop a report service, each bound to a
 * given FragmentActivity.
 */
package com.ks.belvabex.base.provider

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider

interface CourseErrorReportProvider : IProvider {
    fun initReportService(activity: FragmentActivity)
    fun stopReportService(activity: FragmentActivity)
}
