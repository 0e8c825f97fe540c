package com.ks.frame.evaluate.lanvatia.param

import org.json.JSONException
import org.json.JSONObject

/**
 * 英文句评
 */
internal class EnSentenceCoreParams : CoreParams {
    /**
     * Builds the English sentence scoring request. Its output matches the English word builder key
     * for key.
     */
    @Throws(JSONException::class)
    override fun coreParams(coreType: String, evaluateContent: String): JSONObject {
        return JSONObject().apply {
            put("coreType", coreType)
            put("refText", evaluateContent)
            // accent is put as the string "2", not a number, and voiced is fixed at 0.
            put("accent", "2")
            put("rank", 100)
            put("voiced", 0)

            put("result", JSONObject().apply {
                put("details", JSONObject().apply {
                    put("gop_adjust", EN_GOP_ADJUST)
                })
            })
        }
    }
}
