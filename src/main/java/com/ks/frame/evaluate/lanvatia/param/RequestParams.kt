/*
 * Contract for building the full request JSON from the core type, reference text, audio source and
 * optional evaluation options. Its implementations differ by recording mode.
 */
package com.ks.frame.evaluate.lanvatia.param

import lanvatia.engine.AudioSource
import org.json.JSONObject

internal interface RequestParams {
    fun requestParams(
        coreType: String,
        evaluateContent: String,
        audioSrc: AudioSource,
        evaluateParams: LanvatiaEvaluateParams?
    ): JSONObject
}
