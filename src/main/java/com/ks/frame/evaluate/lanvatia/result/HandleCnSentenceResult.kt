/*
 * Maps each object of the details array to one WordInfo, with field names chosen by the coreType
 * given at construction. A missing details array yields an empty list.
 */
package com.ks.frame.evaluate.lanvatia.result

import com.ks.frame.evaluate.WordInfo
import org.json.JSONException
import org.json.JSONObject

/**
 * 中文句子数据解析
 */
class HandleCnSentenceResult(val coreType: String) : IHandleResult {
    @Throws(JSONException::class)
    override fun mapToWordInfoList(result: JSONObject): List<WordInfo> {
        val details = result.optJSONArray("details")
        val list = mutableListOf<WordInfo>()
        for (i in 0 until (details?.length() ?: 0)) {
            val value = details.getJSONObject(i)
            // An unlisted coreType yields an empty word and a 0.0 score.
            val word = getWordByCoreType(coreType, value)
            val score = getScoreByCoreType(coreType, value)
            val wordInfo = WordInfo(score, word)
            list.add(wordInfo)
        }
        return list
    }
}
