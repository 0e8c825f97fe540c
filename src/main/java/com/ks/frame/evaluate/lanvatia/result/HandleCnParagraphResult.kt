/*
 * Flattens a paragraph result into one WordInfo per entry of every nested words array, taking text
 * from chn_char and score from overall. A missing key gives an empty string or NaN.
 */
package com.ks.frame.evaluate.lanvatia.result

import com.ks.frame.evaluate.WordInfo
import org.json.JSONException
import org.json.JSONObject

class HandleCnParagraphResult : IHandleResult {
    @Throws(JSONException::class)
    override fun mapToWordInfoList(result: JSONObject): List<WordInfo> {
        val details = result.optJSONArray("details")
        val list = mutableListOf<List<WordInfo>>()
        // A missing details or words array means zero iterations. For example, details holding
        // words arrays of 2 and 1 entries yields 3 WordInfo in document order.
        for (i in 0 until (details?.length() ?: 0)) {
            val item = details.getJSONObject(i)
            val innerDetails = item.optJSONArray("words")
            val innerList = mutableListOf<WordInfo>()
            for (ii in 0 until (innerDetails?.length() ?: 0)) {
                val innerItem = innerDetails.getJSONObject(ii)
                val innerWord = innerItem.optString("chn_char")
                val innerScore = innerItem.optDouble("overall")
                val wordInfo = WordInfo(innerScore, innerWord)
                innerList.add(wordInfo)
            }
            list.add(innerList)
        }
        return list.flatten().toMutableList()
    }
}
