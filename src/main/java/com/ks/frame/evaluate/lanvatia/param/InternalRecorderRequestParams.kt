/*
 * Assembles the full cloud request for internal recording, with the same structure as the external
 * builder. It also adds a speech start threshold from the optional evaluation options and declares
 * wav audio.
 */
package com.ks.frame.evaluate.lanvatia.param

import lanvatia.engine.AudioSource
import com.ks.frame.evaluate.lanvatia.provider.CoreParamsProvider
import com.ks.frame.evaluate.lanvatia.provider.CoreParamsProviderImpl
import org.json.JSONException
import org.json.JSONObject

/** 内录评测参数 */
internal class InternalRecorderRequestParams : RequestParams,
    CoreParamsProvider by CoreParamsProviderImpl() {

    override fun requestParams(
        coreType: String,
        evaluateContent: String,
        audioSrc: AudioSource,
        evaluateParams: LanvatiaEvaluateParams?
    ): JSONObject {
        return try {
            JSONObject().apply {
                put("coreProvideType", "cloud")
                put("vad", JSONObject().apply {
                    put("vadEnable", if (audioSrc is AudioSource.PcmAudioSource) 1 else 0)
                    put("refDuration", 3)
                    // With the default 2000, getSpeechLowSpeek gives 2000 / 20 = 100. If
                    // evaluateParams is null, org.json put with a null value removes the key, so
                    // speechLowSeek is left out.
                    put("speechLowSeek", evaluateParams?.getSpeechLowSpeek())
                })
                put("soundIntensityEnable", 1)
                put("app", JSONObject().apply { put("userId", "this-is-userid") })
                put("audio", JSONObject().apply {
                    put("audioType", "wav")
                    put("channel", 1)
                    put("sampleBytes", 2)
                    put("sampleRate", 16000)
                    put("compress", "speex")
                })
                put("request", getCoreParams(coreType, evaluateContent))
            }
        } catch (e: JSONException) {
            // On a JSONException the partial object is discarded and an empty JSONObject is
            // returned.
            JSONObject()
        }
    }
}
