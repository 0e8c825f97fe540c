/*
 * Evaluation result: per-word details and an overall score, each null when absent.
 */
package com.ks.frame.evaluate

data class EvaluationData(
    val words: List<WordInfo>? = null,
    val suggestedScore: Double? = null,//总检测的分数
)
