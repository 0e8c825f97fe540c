/*
 * Builds the request JSONObject by choosing a request-params builder from the runtime AudioSource
 * subtype and forwarding all four arguments unchanged to its requestParams.
 */
package com.ks.frame.evaluate.lanvatia.provider

import com.ks.frame.evaluate.lanvatia.param.LanvatiaEvaluateParams
import com.ks.frame.evaluate.lanvatia.param.ExternalRecorderRequestParams
import com.ks.frame.evaluate.lanvatia.param.InternalRecorderRequestParams
import lanvatia.engine.AudioSource
import org.json.JSONObject

class RequestParamsProviderImpl : RequestParamsProvider {

    override fun requestParams(
        coreType: String,
        evaluateContent: String,
        audioSrc: AudioSource,
        evaluateParams: LanvatiaEvaluateParams?
    ): JSONObject {
        // Only MicAudioSource selects ExternalRecorderRequestParams. PcmAudioSource and every
        // other subtype select InternalRecorderRequestParams.
        return when (audioSrc) {
            is AudioSource.PcmAudioSource -> {
                InternalRecorderRequestParams()
            }
            is AudioSource.MicAudioSource -> {
                ExternalRecorderRequestParams()
            }
            else -> {
                // Any other AudioSource subtype is handled like PCM input.
                InternalRecorderRequestParams()
            }
        }.requestParams(coreType, evaluateContent, audioSrc, evaluateParams)
    }
}
