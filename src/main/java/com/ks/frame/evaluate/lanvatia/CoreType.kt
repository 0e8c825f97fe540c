/*
 * Maps each language and granularity to its engine core-type string, which the result processor
 * compares to choose a word-result handler.
 */
package com.ks.frame.evaluate.lanvatia

sealed class CoreType(var type: String) {
    object CN_WORD : CoreType("cn.word.raw")
    object CN_SENTENCE : CoreType("cn.sent.raw")
    object CN_PARAGRAPH : CoreType("cn.pred.raw")
    object EN_WORD : CoreType("en.word.score")
    object EN_SENTENCE : CoreType("en.sent.score")
    object EN_PARAGRAPH : CoreType("en.pred.exam")
}
