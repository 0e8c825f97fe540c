/*
 * Records audio to an MP3 file by driving a StreamProcess pipeline and turning its status messages
 * into IRecordCallback events. init creates the process and registers the message listener;
 * startRecord stores the callback and path, builds the command, opens it and sets status 1, while
 * stopRecord only sets status 2. Callbacks fire from status messages, so init must come before
 * startRecord or nothing is recorded.
 */
package com.ks.belvabex.record

import android.util.Log

import com.zaltevel.ksstream.StreamProcess

import org.json.JSONObject

class KsRecorder : IRecord {

    private var voiceFilePath: String = ""
    private var mMediaProcess: StreamProcess? = null
    private var mRecordCallback: IRecordCallback? = null

    companion object {
        public const val RECORD_ERROR: Int = 0x01

        public const val UNKNOW: Int = 0x02
    }

    /**
     * Pipeline: 16 kHz stereo PCM16 capture, downmixed to mono, noise-suppressed, gain-controlled,
     * MP3-encoded and written to voiceFilePath, which must be set before this runs.
     */
    private fun cmd(): String {
        return ("launch audiorecord name=audiorecord format=pcm16 channels=2 samplerate=16000 " +
                "!channelconvert channels=1 !noisesuppression name=noisesuppression policy=0 " +
                "!agc agcmode=3 compressiongaindb=20 targetleveldbfs=5 !lamemp3enc vbr=0 " +
                "lamebitratemode=16 !filesink location=\"$voiceFilePath\"").trimMargin()
    }

    /**
     * A null message becomes "no msg", so onError gets a non-null string from this path.
     */
    private fun onRecordErr(msg: String?, errCode: Int) {
        mRecordCallback?.onError(errCode, msg ?: "no msg")
    }

    private fun onRecordStarted() {
        mRecordCallback?.onStarted()
    }

    /**
     * Closes the pipeline but keeps the process object, so a later startRecord can create and open
     * it again; destroy happens only in release.
     */
    private fun onRecordStopped() {
        mMediaProcess?.close()
        mRecordCallback?.onFinished(voiceFilePath)
    }

    private fun receiveMediaMessage() {
        mMediaProcess?.setMessageCallback { int, content ->
            when (int) {
                // status change message
                1 -> {
                    var status: Int? = mMediaProcess?.status?.status
                    // a status carried in the message overrides the process status
                    if (!content.isNullOrEmpty()) {
                        try {
                            // optInt yields 0 when the key is missing, so {"other":1} maps to
                            // STATE_NONE; unparsable JSON keeps the process status read above.
                            status = JSONObject(content).optInt("status")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    status?.let {
                        when (it) {
                            -1 -> {
                                Log.e("KsRecorder", "STATE_ERROR")
                                onRecordErr(content, RECORD_ERROR)
                            }
                            0 -> Log.e("KsRecorder", "STATE_NONE")
                            1 -> {
                                onRecordStarted()
                                Log.e("KsRecorder", "STATE_PLAYING--$content")
                            }
                            2 -> {
                                onRecordStopped()
                                Log.e("KsRecorder", "STATE_STOP")
                            }
                            3 -> Log.e("KsRecorder", "STATE_PREPARE_PLAYING")
                            4 -> Log.e("KsRecorder", "STATE_PREPARE_STOP")
                            else -> Log.e("KsRecorder", "status---$it")
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    override fun init() {
        // The guard keeps repeated init calls from replacing the process and its listener.
        if (mMediaProcess != null) {
            return
        }
        mMediaProcess = StreamProcess()
        receiveMediaMessage()
    }

    override fun release() {
        mMediaProcess?.close()
        mMediaProcess?.destroy()
        mMediaProcess = null
    }

    override fun startRecord(
        voiceFilePath: String,
        recordCallback: IRecordCallback,
        recordConfig: RecordConfigProvider?
    ) {
        mRecordCallback = recordCallback
        this.voiceFilePath = voiceFilePath
        mMediaProcess?.run {
            create(cmd())
            open()
            setStatus(1)
        }
    }

    override fun stopRecord() {
        // onFinished is not called here; it follows when a status-2 message reaches the listener.
        mMediaProcess?.setStatus(2)
    }
}
