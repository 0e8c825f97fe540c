/*
 * Fixed set of evaluation granularities (word, sentence, paragraph), each a singleton object.
 */
package com.ks.frame.evaluate

sealed class EvalMode {
    object WORD : EvalMode()

    object SENTENCE : EvalMode()

    object PARAGRAPH : EvalMode()
}
