/*
 * Builds the Chinese paragraph scoring request. The core type and reference text pass through
 * unchanged, and rank and alignment confidence are fixed.
 */
package com.ks.frame.evaluate.lanvatia.param

import org.json.JSONException
import org.json.JSONObject

/**
 * 中文段评
 */
internal class CnParagraphCoreParams : CoreParams {
    @Throws(JSONException::class)
    override fun coreParams(coreType: String, evaluateContent: String): JSONObject {
        return JSONObject().apply {
            put("coreType", coreType)
            put("refText", evaluateContent)
            put("rank", 100)

            // Unlike the Chinese sentence and word builders, no res key is set here, and details
            // also carries word set to 1.
            put("result", JSONObject().apply {
                put("details", JSONObject().apply {
                    put("word", 1)
                    put("gop_adjust", CN_GOP_ADJUST)
                })
            })
        }
    }
}
