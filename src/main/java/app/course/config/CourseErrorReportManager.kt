/*
 * Keeps a per-user map of course question errors in key-value storage as one JSON string keyed by
 * question id. Reads parse the whole string into a map, and every write serialises the full map
 * back under storageKey. This makes saveError and removeError read-modify-write cycles, while
 * saveAll overwrites everything.
 */
package app.course.config

import app.di.UserInfoHolderWrap
import app.util5.KvUtils
import app.util.Logger
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ks.belvabex.course.model.bean.CourseMiddleErrorInfo
import com.ks.belvabex.course.model.bean.CourseReportQuestionBean

object CourseErrorReportManager {
    /**
     * Built on each use from the current user id, so each user's errors stay under their own key.
     */
    val storageKey get() = "KEY_COURSE_ERROR_INFO" + getCurrentUserId()

    /**
     * Returns the stored entries as a list. A parse failure, or a parse that yields null, gives an
     * empty list instead of an exception.
     */
    fun getCachedErrors(): MutableList<CourseMiddleErrorInfo>? {
        return try {
            loadErrorMap()?.values?.toMutableList() ?: mutableListOf()
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    /**
     * Parse errors are not caught here; getCachedErrors and removeError wrap this call in their
     * own try blocks.
     */
    fun loadErrorMap(): MutableMap<String, CourseMiddleErrorInfo>? {
        val errorInfo = KvUtils.getString(storageKey, "")
        return Gson().fromJson<MutableMap<String, CourseMiddleErrorInfo>>(
            errorInfo, object : TypeToken<Map<String, CourseMiddleErrorInfo>>() {}.type
        )
    }

    fun removeError(bean: CourseReportQuestionBean?) {
        try {
            val errorMap: MutableMap<String, CourseMiddleErrorInfo>? = loadErrorMap()
            // Removes one entry by question id, then writes the whole map back with the other
            // entries unchanged.
            errorMap?.remove(bean?.questionId)
            saveMap(errorMap)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveMap(map: MutableMap<String, CourseMiddleErrorInfo>?) {
        val errorInfo = Gson().toJson(map)
        KvUtils.save(storageKey, errorInfo)
    }

    fun saveError(questionId: String?, info: CourseMiddleErrorInfo?) {
        // Without a user id, nothing is saved.
        if (getCurrentUserId().isEmpty()) return
        try {
            val errorInfo = KvUtils.getString(storageKey, "")
            var errorMap: MutableMap<String, CourseMiddleErrorInfo>? = Gson().fromJson<MutableMap<String, CourseMiddleErrorInfo>>(
                errorInfo, object : TypeToken<MutableMap<String, CourseMiddleErrorInfo>>() {}.type
            )
            if (errorMap == null) {
                errorMap = mutableMapOf()
            }
            // The key comes from the info's own bean. When info or its question id is null, the
            // map is still written back unchanged.
            info?.reportQuestionBean?.questionId?.let {
                errorMap.put(it, info)
            }
            val saveInfo = Gson().toJson(errorMap)
            KvUtils.save(storageKey, saveInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }



     fun saveAll(data: MutableList<CourseMiddleErrorInfo>?) {
         Logger.logInfo("已经执行了一遍，开始保存")
        // Replaces the whole stored map. If two items share a question id, associateBy keeps the
        // later one.
        val errorMap = data?.associateBy { it.reportQuestionBean?.questionId }
        val saveInfo = Gson().toJson(errorMap)
        KvUtils.save(storageKey, saveInfo)
    }


    private fun getCurrentUserId(): String {
        return UserInfoHolderWrap.getUserId()?.toString() ?: ""
    }

}
