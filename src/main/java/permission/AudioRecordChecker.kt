/*
 * Tests whether the microphone can really be opened by starting a stereo 16-bit PCM recording and
 * checking that it reaches the recording state. It returns true when that works and false
 * otherwise. On devices not of the three listed brands and below Android M, it returns true
 * without probing.
 */
@file:JvmName("AudioRecordChecker")

package permission

import android.content.Context
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import app.util5.BuildUtils

// 正常返回true， 没权限返回false
fun Context.canRecordAudio(): Boolean {
    if (!BuildUtils.isBrand("SMARTISAN") && !BuildUtils.isBrand("OPPO")&& !BuildUtils.isBrand("VIVO") &&
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        return true
    }

    val sampleRate = 44100
    val channelConfig = AudioFormat.CHANNEL_IN_STEREO
    val audioFormat = AudioFormat.ENCODING_PCM_16BIT
    val bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
    val audioRecorder = AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channelConfig, audioFormat, bufferSize)

    try {
        audioRecorder.startRecording()
    } catch (ignored: Exception) {
        ignored.printStackTrace()
    }

    // A failing startRecording is only printed, so this state check alone decides the result; the
    // recorder is released on both paths.
    if (audioRecorder.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
        audioRecorder.release()
        return false
    }

    audioRecorder.stop()
    audioRecorder.release()
    return true
}
