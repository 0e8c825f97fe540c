/*
 * One word and its pronAccuracy value, with defaults of null and 0.0.
 */
package com.ks.frame.evaluate

data class WordInfo(
    val pronAccuracy: Double = 0.toDouble(),
    val word: String? = null,
)
