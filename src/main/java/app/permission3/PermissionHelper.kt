/*
 * Permission helpers written as Context and FragmentActivity extensions.
 * requestPermissionsWithCallbacks builds a PermissionCallbacks from the block and registers it
 * under a request code. It then either reports all granted at once, or splits the missing
 * permissions between the rationale handler and a direct request through a shared tagged fragment.
 * canRecordAudio probes the microphone by actually starting a recording.
 */
package app.permission3

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.M
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.tortanix.lib.permissionhelper.KtxPermissionFragment

private const val FRAGMENT_TAG = "ktx"

/**
 * Reuses the fragment found under FRAGMENT_TAG or adds a new one; commitNow attaches it
 * synchronously, so it can request permissions right after this returns.
 */
private fun FragmentActivity.getPermissionFragment() =
    (supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) ?: KtxPermissionFragment().apply {
        supportFragmentManager.beginTransaction().add(this, FRAGMENT_TAG).commitNow()
    }) as KtxPermissionFragment

/**
 * Below API 23 (M) permissions are granted at install, so this returns true without checking.
 */
fun Context.hasPermission(permission: String): Boolean =
    SDK_INT < M || (ContextCompat.checkSelfPermission(
        this, permission
    ) == PackageManager.PERMISSION_GRANTED)

/** 通过实际启动一次录音来判断能否录音 */
fun Context.canRecordAudio(): Boolean {
    if (SDK_INT < M) return true
    val rate = 44100 //Hz
    val channel = AudioFormat.CHANNEL_IN_STEREO
    val encoding = AudioFormat.ENCODING_PCM_16BIT
    var bufferSize = 0
    bufferSize = AudioRecord.getMinBufferSize(rate, channel, encoding)
    val audioRecord = AudioRecord(
        MediaRecorder.AudioSource.MIC, rate, channel, encoding, bufferSize
    )
    try {
        audioRecord.startRecording()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Reached both when startRecording threw and when it returned without entering the recording
    // state; the recorder is released either way so the microphone is not held.
    if (audioRecord.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
        audioRecord.release()
        return false
    }
    audioRecord.stop()
    audioRecord.release()
    return true
}

internal fun FragmentActivity.requestPermissions(vararg permissions: String) {
    // Uses a fixed request code and registers no callbacks, so results are not routed through
    // PermissionCallbackRegistry.
    ActivityCompat.requestPermissions(this, permissions, 0xff)
}


fun FragmentActivity.requestPermissionsWithCallbacks(
    permissions: Array<String>, callbacks: PermissionCallbacks.() -> Unit
) {
    val permissionCallbacks = PermissionCallbacks().apply(callbacks)
    val requestCode = PermissionCallbackRegistry.registerCallbacks(permissionCallbacks)

    val nonGranted = permissions.filter { !hasPermission(it) }
    // When all are already granted, only allGranted runs and neverAskAgain is not called. The registration
    // is removed at once.
    if (nonGranted.isEmpty()) {
        permissionCallbacks.onAllGranted()
        PermissionCallbackRegistry.removeCallbacks(requestCode)
        return
    }

    // Permissions that need a rationale go to the showRationale callback, which decides when to send
    // them. The rest are requested at once. Both use the same requestCode.
    nonGranted.partition {
        ActivityCompat.shouldShowRequestPermissionRationale(this, it)
    }.let { (show, deny) ->

        if (show.isNotEmpty()) {
            permissionCallbacks.onShowRationale(
                PermissionRequest(getPermissionFragment(), show, requestCode)
            )
        }

        if (deny.isNotEmpty()) {
            // Example: if A needs a rationale and B does not, B is requested here at once while A
            // goes only to showRationale.
            getPermissionFragment().requestPermissionsTracked(deny.toTypedArray(), requestCode)
        }
    }
}
