/*
 * Turns a taiSdk TAIOralEvaluationRet into the module's EvaluationData and hands it to a
 * caller-supplied callback.
 */
package com.ks.frame.evaluate.taisdk

import com.ks.frame.evaluate.EvaluationData
import com.ks.frame.evaluate.WordInfo
import com.tencent.taisdk.TAIOralEvaluationRet

/**
 * taiSdk评测结果数据处理
 */
class TaisdkEvaluateResultProcessor: ITaiSdkEvaluateResultProcessor {

    /**
     * Copies each returned word's text and pronAccuracy into a mutable list in the same order; an
     * empty words list gives an empty list.
     */
    private fun mapToWordList(result: TAIOralEvaluationRet): List<WordInfo> {
        return result.words.map {
            WordInfo(pronAccuracy = it.pronAccuracy, word = it.word)
        }.toCollection(mutableListOf())
    }

    override fun processEvaluateResult(
        evalResult: TAIOralEvaluationRet,
        onEvaluateFinished: (EvaluationData) -> Unit
    ) {
        val wordList = mapToWordList(evalResult)
        // suggestedScore is passed through unchanged, and the callback runs once, synchronously,
        // on the caller's thread.
        val avgScore = evalResult.suggestedScore
        onEvaluateFinished.invoke(EvaluationData(words = wordList, suggestedScore = avgScore))
    }
}
