/*
 * Contract for building the request JSONObject from core type, evaluation text, audio source and
 * evaluation parameters, which may be null.
 */
package com.ks.frame.evaluate.lanvatia.provider

import com.ks.frame.evaluate.lanvatia.param.LanvatiaEvaluateParams
import lanvatia.engine.AudioSource
import org.json.JSONObject

interface RequestParamsProvider {
    /**
     *  设置请求参数
     */
    fun requestParams(
        coreType: String,
        evaluateContent: String,
        audioSrc: AudioSource,
        evaluateParams: LanvatiaEvaluateParams?
    ): JSONObject
}
