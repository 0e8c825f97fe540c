package com.ks.frame.evaluate.lanvatia

import com.ks.frame.evaluate.EvalMode
import com.ks.frame.evaluate.Language
import com.ks.frame.evaluate.lanvatia.param.LanvatiaEvaluateParams

/**
 * evaluateParams defaults to LanvatiaEvaluateParams(2000) and may be set to null explicitly.
 */
data class LanvatiaEvaluateConfig(
    val appKey: String,
    val secretKey: String,
    val evalMode: EvalMode,
    val language: Language,
    val evaluateParams: LanvatiaEvaluateParams? = LanvatiaEvaluateParams(2000),
    val enable: Int = 0,
    val output: String? = null,
)
