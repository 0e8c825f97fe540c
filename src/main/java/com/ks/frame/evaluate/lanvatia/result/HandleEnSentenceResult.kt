/*
 * Builds one WordInfo per details element, leaving the field choice to IHandleResult with the
 * coreType passed in. Without a details array the result is empty.
 */
package com.ks.frame.evaluate.lanvatia.result

import com.ks.frame.evaluate.WordInfo
import org.json.JSONException
import org.json.JSONObject

class HandleEnSentenceResult(val coreType: String) : IHandleResult {
    @Throws(JSONException::class)
    override fun mapToWordInfoList(result: JSONObject): List<WordInfo> {
        val details = result.optJSONArray("details")
        val list = mutableListOf<WordInfo>()
        for (i in 0 until (details?.length() ?: 0)) {
            val value = details.getJSONObject(i)
            // For EN_SENTENCE these helpers read char and score.
            val word = getWordByCoreType(coreType, value)
            val score = getScoreByCoreType(coreType, value)
            val wordInfo = WordInfo(score, word)
            list.add(wordInfo)
        }
        return list
    }
}
