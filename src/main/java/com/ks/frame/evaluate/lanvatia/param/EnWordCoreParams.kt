/*
 * Builds the English word scoring request with fixed accent, rank and voiced values, plus the
 * English alignment confidence under result.details.
 */
package com.ks.frame.evaluate.lanvatia.param

import org.json.JSONException
import org.json.JSONObject

/**
 * 英文词评
 */
internal class EnWordCoreParams : CoreParams {

    @Throws(JSONException::class)
    override fun coreParams(coreType: String, evaluateContent: String): JSONObject {
        return JSONObject().apply {
            put("coreType", coreType)
            put("refText", evaluateContent)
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
