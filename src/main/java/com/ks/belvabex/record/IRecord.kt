/*
 * Contract for a recorder: init, record to a file path, stop, release.
 */
package com.ks.belvabex.record

interface IRecord {

    fun init();

    fun release();

    fun startRecord(voiceFilePath: String, recordCallback: IRecordCallback, recordConfig: RecordConfigProvider? = null)

    fun stopRecord()
}
