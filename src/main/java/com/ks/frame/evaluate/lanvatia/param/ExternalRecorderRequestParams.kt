/*
 * Assembles the full cloud request for external recording. It sets VAD, audio format and app
 * fields, then nests the core object chosen by getCoreParams. getCoreParams comes through Kotlin
 * delegation to a CoreParamsProviderImpl created for each instance.
 */
package com.ks.frame.evaluate.lanvatia.param

import lanvatia.engine.AudioSource
import com.ks.frame.evaluate.lanvatia.provider.CoreParamsProvider
import com.ks.frame.evaluate.lanvatia.provider.CoreParamsProviderImpl
import org.json.JSONException
import org.json.JSONObject

/** 外录评测参数，适用于外录评测 */
internal class ExternalRecorderRequestParams : RequestParams,
    CoreParamsProvider by CoreParamsProviderImpl() {
    override fun requestParams(
        coreType: String,
        evaluateContent: String,
        audioSrc: AudioSource,
        evaluateParams: LanvatiaEvaluateParams?
    ): JSONObject {
        // Any JSONException thrown while building is caught, and an empty JSONObject is returned,
        // so callers get {} rather than an exception.
        return try {
            JSONObject().apply {
                put("coreProvideType", "cloud")
                put("vad", JSONObject().apply {
                    // VAD is on only when the audio source is a PcmAudioSource; any other source
                    // gives 0.
                    put("vadEnable", if (audioSrc is AudioSource.PcmAudioSource) 1 else 0)
                    put("refDuration", 3)
                })
                put("soundIntensityEnable", 1)
                put("app", JSONObject().apply { put("userId", "this-is-userid") })
                put("audio", JSONObject().apply {
                    // External recordings declare mp3, while the internal builder declares wav.
                    // The other audio fields match.
                    put("audioType", "mp3")
                    put("channel", 1)
                    put("sampleBytes", 2)
                    put("sampleRate", 16000)
                    put("compress", "speex")
                })
                // The core object is built last. A JSONException from it also lands in the catch
                // below.
                put("request", getCoreParams(coreType, evaluateContent))
            }
        } catch (e: JSONException) {
            JSONObject()
        }
    }

}
