/*
 * Receives recorder events: start, finish with the file path, and errors.
 */
package com.ks.belvabex.record

interface IRecordCallback {
    fun onStarted()

    fun onFinished(voiceFilePath: String)

    fun onError(errCode: Int, errMsg: String)
}
