package com.ks.frame.evaluate.lanvatia.provider

import com.ks.frame.evaluate.lanvatia.param.LanvatiaEvaluateParams
import com.ks.frame.evaluate.lanvatia.param.ExternalRecorderRequestParams
import com.ks.frame.evaluate.lanvatia.param.InternalRecorderRequestParams
import lanvatia.engine.AudioSource2
import org.json.JSONObject

class RequestParamsProviderImpl : RequestParamsProvider {

    override fun requestParams(
        coreType: String,
        evaluateContent: String,
        audioSrc: AudioSource2,
        evaluateParams: LanvatiaEvaluateParams?
    ): JSONObject {
        // The audio source decides the builder: PCM input gets the internal-recorder params,
        // microphone input the external-recorder params.
        return when (audioSrc) {
            is AudioSource2.PcmAudioSource -> {
                InternalRecorderRequestParams()
            }
            is AudioSource2.MicAudioSource -> {
                ExternalRecorderRequestParams()
            }
            else -> {
                // Any other AudioSource2 subtype is handled like PCM input.
                InternalRecorderRequestParams()
            }
        }.requestParams(coreType, evaluateContent, audioSrc, evaluateParams)
    }
}
