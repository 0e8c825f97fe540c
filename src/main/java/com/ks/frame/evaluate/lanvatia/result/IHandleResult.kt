/*
 * Contract for turning a result JSONObject into a flat WordInfo list, plus default helpers that
 * pick one detail object's text and score fields by coreType. The sentence and word handlers call
 * both helpers, while the paragraph handlers read fields directly.
 */
package com.ks.frame.evaluate.lanvatia.result

import com.ks.frame.evaluate.WordInfo
import com.ks.frame.evaluate.lanvatia.CoreType
import org.json.JSONException
import org.json.JSONObject

interface IHandleResult {

    /**
     * Implementations throw JSONException when a details element is not an object.
     */
    @Throws(JSONException::class)
    fun mapToWordInfoList(result: JSONObject): List<WordInfo>

    /**
     * 根据coreType 判断分数字段
     */
    fun getScoreByCoreType(coreType: String, detailJsonObject: JSONObject): Double {
        // CN_WORD and CN_SENTENCE read overall and the three EN types read score, with NaN for a
        // missing key. Any other coreType, CN_PARAGRAPH among them, returns 0.0.
        return when (coreType) {
            CoreType.CN_WORD.type -> {
                detailJsonObject.optDouble("overall")
            }
            CoreType.CN_SENTENCE.type -> {
                detailJsonObject.optDouble("overall")
            }
            CoreType.EN_WORD.type -> {
                detailJsonObject.optDouble("score")
            }
            CoreType.EN_SENTENCE.type -> {
                detailJsonObject.optDouble("score")
            }
            CoreType.EN_PARAGRAPH.type -> {
                detailJsonObject.optDouble("score")
            }
            else -> {
                0.0
            }
        }
    }

    /**
     * 根据coreType 判断文字字段
     */
    fun getWordByCoreType(coreType: String, detailJsonObject: JSONObject): String? {
        // CN_WORD and CN_SENTENCE read chn_char, and EN_WORD and EN_SENTENCE read char, giving an
        // empty string when absent. EN_PARAGRAPH reads text from a nested object, and unlisted
        // types return an empty string.
        return when (coreType) {
            CoreType.CN_WORD.type -> {
                detailJsonObject.optString("chn_char")
            }
            CoreType.CN_SENTENCE.type -> {
                detailJsonObject.optString("chn_char")
            }
            CoreType.EN_WORD.type -> {
                detailJsonObject.optString("char")
            }
            CoreType.EN_SENTENCE.type -> {
                detailJsonObject.optString("char")
            }
            CoreType.EN_PARAGRAPH.type -> {
                detailJsonObject.optJSONObject(" word").optString("text")
            }
            else -> {
                ""
            }
        }

    }
}
