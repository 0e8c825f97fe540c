/*
 * Picks a core-parameter builder by exact match of coreType against the type values of six
 * CoreType entries. It returns the JSONObject that the chosen builder's coreParams produces for
 * that type and the evaluation text.
 */
package com.ks.frame.evaluate.lanvatia.provider

import com.ks.frame.evaluate.lanvatia.CoreType
import com.ks.frame.evaluate.lanvatia.param.CnParagraphCoreParams
import com.ks.frame.evaluate.lanvatia.param.CnSentenceCoreParams
import com.ks.frame.evaluate.lanvatia.param.CnWordCoreParams
import com.ks.frame.evaluate.lanvatia.param.EnParagraphCoreParams
import com.ks.frame.evaluate.lanvatia.param.EnSentenceCoreParams
import com.ks.frame.evaluate.lanvatia.param.EnWordCoreParams
import org.json.JSONException
import org.json.JSONObject

class CoreParamsProviderImpl : CoreParamsProvider {
    @Throws(JSONException::class)
    override fun getCoreParams(coreType: String, evaluateContent: String): JSONObject {
        return when (coreType) {
            CoreType.CN_WORD.type -> {
                CnWordCoreParams()
            }
            CoreType.CN_SENTENCE.type -> {
                CnSentenceCoreParams()
            }
            CoreType.CN_PARAGRAPH.type -> {
                CnParagraphCoreParams()
            }
            CoreType.EN_WORD.type -> {
                EnWordCoreParams()
            }
            CoreType.EN_SENTENCE.type -> {
                EnSentenceCoreParams()
            }
            CoreType.EN_PARAGRAPH.type -> {
                EnParagraphCoreParams()
            }
            else -> {
                // An unmatched coreType, an empty string included, falls back to CnWordCoreParams,
                // and the unmatched string itself is still what gets passed to coreParams.
                CnWordCoreParams()
            }
        }.coreParams(coreType, evaluateContent)
    }
}
