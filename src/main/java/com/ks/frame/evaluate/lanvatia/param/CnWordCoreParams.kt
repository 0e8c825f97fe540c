/*
 * Builds the Chinese word scoring request. It has the same shape as the sentence builder, except
 * for the constant resource string.
 */
package com.ks.frame.evaluate.lanvatia.param

import org.json.JSONException
import org.json.JSONObject

/**
 * 中文词评
 */
internal class CnWordCoreParams : CoreParams {
    @Throws(JSONException::class)
    override fun coreParams(coreType: String, evaluateContent: String): JSONObject {
        return JSONObject().apply {
            put("coreType", coreType)
            // This fixed resource string is what sets word requests apart from the sentence
            // variant.
            put("res", "chn.wrd.G4.A2")
            put("refText", evaluateContent)
            put("rank", 100)

            put("result", JSONObject().apply {
                put("details", JSONObject().apply {
                    put("gop_adjust", CN_GOP_ADJUST)
                })
            })
        }
    }
}
