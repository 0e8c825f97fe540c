/*
 * Audio source: an outer recorder with only a file path, or an inner one that also carries a
 * duration.
 */
package com.ks.frame.evaluate

sealed class RecorderSrc(open val audioFilePath: String) {

    data class OuterRecorder(override val audioFilePath: String) : RecorderSrc(audioFilePath)

    data class InnerRecorder(override val audioFilePath: String, val recordDuration: Int) :
        RecorderSrc(audioFilePath)

}
