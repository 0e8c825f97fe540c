/*
 * Provides permission helpers on Context and FragmentActivity. The callback-based request
 * registers a PermissionCallbacks to get a request code and drops permissions already granted. It
 * then splits the rest: those needing a rationale go to the rationale lambda inside a
 * PermissionRequest, and the others are asked through a UI-less fragment kept under TAG. The
 * record check probes microphone access by starting a real AudioRecord.
 */
package app.permission

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioRecord
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ks.ktx.ext.permission.KtxPermissionFragment

const val TAG = "ktx"

/**
 * Adds the fragment only when none is found under TAG. commitNow attaches it synchronously, so
 * callers can issue requests on it straight away. A fragment of another type under the same tag
 * would make the cast throw.
 */
internal fun FragmentActivity.getOrAddFragment(): KtxPermissionFragment {
    var fragment: Fragment? = supportFragmentManager.findFragmentByTag(TAG)
    if (fragment == null) {
        fragment = KtxPermissionFragment()
        supportFragmentManager.beginTransaction().add(fragment, TAG).commitNow()
    }
    return fragment as KtxPermissionFragment
}

fun Context.isGranted(permission: String): Boolean {
    // Before Android M, permissions are granted at install time, so every check returns true
    // there.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true
    else ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

// Checks audio access by actually starting a recording.
fun Context.permissionSpecialCheckRecord(): Boolean {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true

    val sampleRate = 44100
    val channelConfig = 12
    val audioFormat = 2

    val bufferSize =
            AudioRecord.getMinBufferSize(sampleRate, channelConfig, audioFormat)
    val record =
            AudioRecord(1, sampleRate, channelConfig, audioFormat, bufferSize)


    // An exception from startRecording is only logged. The state check below then reports the
    // failure, because a recorder that did not start is not in the recording state.
    try {
        record.startRecording()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    // Both exits release the recorder, so the audio source is never left open.
    if (record.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
        record.release()
        return false
    }

    record.stop()
    record.release()

    return true
}

fun FragmentActivity.request(vararg permissions: String) {
    // Fires the request with a fixed code and registers no callbacks for it.
    ActivityCompat.requestPermissions(this, permissions, 255)
}

// Permissions that need a rationale are handed to the callbacks; the rest are requested directly.
fun FragmentActivity.request(
        permissions: Array<String>,
        callbacks: PermissionCallbacks.() -> Unit
) {
    val permissionCallbacks = PermissionCallbacks()
    permissionCallbacks.callbacks()

    // The code is taken first so that the rationale request and the direct fragment request share
    // it.
    val requestCode = PermissionRegistry.register(permissionCallbacks)
    val permissionsToRequest = permissions.filterNot { isGranted(it) }

    // For example, if both requested permissions are already granted, onComplete runs at once and
    // the registry entry is removed, so no result is awaited.
    if (permissionsToRequest.isEmpty()) {
        permissionCallbacks.onComplete()
        PermissionRegistry.takeCallbacks(requestCode)
    } else {

        // Each remaining permission lands in exactly one list. A permission needing a rationale is
        // not requested here; the rationale lambda decides whether to continue.
        val shouldShowRationalePermissions = permissionsToRequest.filter {
            ActivityCompat.shouldShowRequestPermissionRationale(this, it)
        }
        val dontAskPermissions = permissionsToRequest.filterNot {
            ActivityCompat.shouldShowRequestPermissionRationale(this, it)
        }

        if (shouldShowRationalePermissions.isNotEmpty())
                permissionCallbacks.requestPermissions(
                        PermissionRequest(
                                getOrAddFragment(),
                                shouldShowRationalePermissions,
                                requestCode
                        )
                )
        if (dontAskPermissions.isNotEmpty())
                getOrAddFragment().requestPermissionsWithCallback(
                        dontAskPermissions.toTypedArray(),
                        requestCode
                )
    }
}
