/*
 * Processes engine EvalResult values and converts WAV recordings to MP3, handing the MP3 path to a
 * callback.
 */
package com.ks.frame.evaluate.lanvatia

import lanvatia.engine.EvalResult
import com.ks.frame.evaluate.IEvaluateResultProcessor

interface ILanvatiaEvaluateResultProcessor: IEvaluateResultProcessor<EvalResult> {
    fun convertWavToMp3(wavFilePath: String,convertFinished: (String) -> Unit )

}
