/*
 * Connects a web view's answer-module calls to CourseMiddleActivity. Incoming JSON strings are
 * parsed with Gson into QuestionInfo or CourseReportQuestionBean and handed to the activity's own
 * methods. Each method acts only when the given context is a CourseMiddleActivity; with any other
 * context it does nothing or returns an empty string.
 */
package com.ks.belvabex.course.provider

import android.content.Context
import app.course.config.COURSE_MIDDLE_LOCAL_RES_DIR
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.ks.belvabex.base.provider.CourseWebViewSourceProvider
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean
import com.ks.belvabex.course.model.bean.QuestionInfo
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import org.json.JSONObject

@Route(path = "/ks_belvabex_course/course_webview_source_provider")
class CourseWebViewSourceProviderImpl: CourseWebViewSourceProvider {

    /**
     * The type argument is not used, so every type maps to COURSE_MIDDLE_LOCAL_RES_DIR.
     */
    override fun getResourceDir(type: String): String {
        return COURSE_MIDDLE_LOCAL_RES_DIR
    }

    /**
     * A null questionInfoJson still reaches the activity, as a null QuestionInfo. An empty string
     * comes back both when the context is not the activity and when the activity returns null.
     */
    override fun getAnswerModuleData(context: Context, questionInfoJson: String?): String{
        var data:QuestionInfo?=null
        if (questionInfoJson!=null) {
            data = Gson().fromJson(questionInfoJson, QuestionInfo::class.java)
        }
        (context as? CourseMiddleActivity)?.let {
            return it.answerModuleData(data) ?: return ""
        }
        return ""
    }

    override fun reportAnswerRecord(context: Context,reportQuestionBeanJson:String) {

        // The parsed bean is forwarded only when Gson yields a non-null object and the context is
        // the activity.
        val correctBean = Gson().fromJson(reportQuestionBeanJson, CourseReportQuestionBean::class.java)
        correctBean?.let {
            val mContext = if (context is CourseMiddleActivity) {
                context
            } else {
                null
            }
            mContext?.reportRecord(correctBean)
        }
    }

    override fun showAnswerResultDialog(
        dataJson: String?,
        answer: String,
        context: Context,
        onShowDialog: (Int?) -> Unit,
        onDismissDialog: (Int?) -> Unit
    ) {
        val mContext = if (context is CourseMiddleActivity) {
            context
        } else {
            null
        }
        // Parsing and the dialog run on the activity's UI thread, and onShowDialog is called after
        // the dialog is requested. Both callbacks receive the question's feedbackStatus, or null
        // when the data or its feedback is absent.
        mContext?.runOnUiThread {
            // answer must be a JSON object; one that is not is caught below and shows no dialog. The
            // result counts as correct only when its "answer" field is the string "1".
            try {
                val json = JSONObject(answer)
                val data = Gson().fromJson(dataJson, QuestionInfo::class.java)
                mContext.showAnswerResultDialog("1" == json.get("answer"),{onDismissDialog(data?.feedback?.feedbackStatus)},  data)
                onShowDialog(data?.feedback?.feedbackStatus)
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    override fun init(context: Context?) {
        this.context = context
    }

    override fun startWorker() {
    }

    override fun toNextModule(context: Context) {
        val mContext = if (context is CourseMiddleActivity) {
            context
        } else {
            null
        }
        mContext?.nextModule()
    }

    private var context: Context?=null
}
