/*
 * Builds the English paragraph scoring request. It passes through the core type and reference text
 * and sets rank 100.
 */
package com.ks.frame.evaluate.lanvatia.param

import org.json.JSONException
import org.json.JSONObject

/**
 * 英文段评
 */
internal class EnParagraphCoreParams : CoreParams {
    @Throws(JSONException::class)
    override fun coreParams(coreType: String, evaluateContent: String): JSONObject {
        return JSONObject().apply {
            put("coreType", coreType)
            put("refText", evaluateContent)
            put("rank", 100)

            // The English paragraph builder is the only one that uses client_params instead of
            // result.details, and it sets neither accent nor voiced.
            put("client_params", JSONObject().apply {
                put("ext_subitem_rank4", 0)
                put("ext_word_details", 1)
                put("gop_adjust", EN_GOP_ADJUST)
            })
        }
    }
}
