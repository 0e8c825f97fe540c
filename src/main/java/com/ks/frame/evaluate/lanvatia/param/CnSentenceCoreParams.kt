/*
 * Builds the Chinese sentence scoring request from the given core type and reference text, with a
 * fixed resource name, rank 100 and the shared Chinese alignment confidence under result.details.
 */
package com.ks.frame.evaluate.lanvatia.param

import org.json.JSONException
import org.json.JSONObject

/**
 * 中文句评
 */
internal class CnSentenceCoreParams : CoreParams {
    @Throws(JSONException::class)
    override fun coreParams(coreType: String, evaluateContent: String): JSONObject {
        return JSONObject().apply {
            put("coreType", coreType)
            // The resource string is constant, so every Chinese sentence request names the same
            // one whatever coreType is passed.
            put("res", "chn.snt.G4.A2")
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
