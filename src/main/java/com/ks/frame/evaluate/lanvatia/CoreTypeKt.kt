/*
 * Builds the same core-type strings as the CoreType objects from an evaluation mode and a
 * language. Both nested whens are exhaustive, so every pairing yields one of six strings; for
 * example, SENTENCE with English gives "en.sent.score".
 */
@file:JvmName("CoreTypeKt")

package com.ks.frame.evaluate.lanvatia

import com.ks.frame.evaluate.EvalMode
import com.ks.frame.evaluate.Language

fun coreTypeString(evalMode: EvalMode, language: Language): String {
   return when (evalMode) {
        EvalMode.PARAGRAPH -> {
            when (language) {
                Language.Chinese -> "cn.pred.raw"
                Language.English -> "en.pred.exam"
            }
        }

        EvalMode.SENTENCE -> {
            when (language) {
                Language.Chinese -> {
                    "cn.sent.raw"
                }

                Language.English -> "en.sent.score"
            }
        }

        EvalMode.WORD -> {
            when (language) {
                Language.Chinese -> "cn.word.raw"
                Language.English -> "en.word.score"
            }
        }
    }
}
