/*
 * ARouter service contract used by course web content to resolve resource directories by type,
 * show an answer-result dialog, report answer records and build answer module data. Answer data
 * crosses this boundary as JSON strings, not typed beans, so callers and implementations must
 * agree on the JSON shape. It also moves to the next lesson and starts a background work task.
 */
package com.ks.belvabex.base.provider

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider

interface CourseWebViewSourceProvider : IProvider {
    fun getResourceDir(type: String): String
    /**
     * Both callbacks receive the same nullable Int; dataJson defaults to null, so only answer,
     * context and the two callbacks are required.
     */
    fun showAnswerResultDialog(
        dataJson: String? = null,
        answer: String,
        context: Context,
        onShowDialog: ((isReportIntent: Int?) -> Unit),
        onDismissDialog: ((isReportIntent: Int?) -> Unit)
    )

    fun reportAnswerRecord(
        context: Context, reportQuestionBeanJson: String
    )

    /**
     * Takes nullable question JSON and returns module data as a non-null String.
     */
    fun getAnswerModuleData(context: Context, questionInfoJson: String?): String
    /**
     * 跳转下一节课
     */
    fun toNextModule(context: Context)

    /**
     * 启动混合课程workManger工作任务
     */
    fun startWorker()
}
