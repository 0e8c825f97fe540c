/*
 * Requests runtime permissions and reports the outcome to callbacks looked up in
 * PermissionRegistry by request code. A new request first passes any pending code to takeCallbacks
 * and drops the result, as onDestroy also does. The permission result is split into granted,
 * denied and permanently denied lists before the callbacks for that code are called.
 */
package com.ks.ktx.ext.permission

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.permission.PermissionRegistry

class KtxPermissionFragment : Fragment() {

    private var pendingRequestCode: Int? = null

    fun requestPermissionsWithCallback(permissions: Array<String>, requestCode: Int) {
        pendingRequestCode?.let { previousCode ->
            PermissionRegistry.takeCallbacks(previousCode)
        }
        pendingRequestCode = requestCode
        requestPermissions(permissions, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retaining the instance keeps pendingRequestCode across configuration changes.
        retainInstance = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        pendingRequestCode?.let { requestCode ->
            PermissionRegistry.takeCallbacks(requestCode)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val deniedPermissions = arrayListOf<String>()
        val deniedForeverPermissions = arrayListOf<String>()
        val grantedPermissions = arrayListOf<String>()

        // When the request is interrupted both arrays are empty, so no list fills and only
        // onComplete runs.
        for ((index, permission) in permissions.withIndex()) {
            if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                // A denial with no rationale to show is classed as permanent.
                if (shouldShowRequestPermissionRationale(permission)) {
                    deniedPermissions.add(permission)
                } else {
                    deniedForeverPermissions.add(permission)
                }
            } else {
                grantedPermissions.add(permission)
            }
        }

        val callbacks = PermissionRegistry.takeCallbacks(requestCode)
        // onDenied can fire twice, once per denied list, and onComplete fires only when nothing
        // was denied.
        if (deniedForeverPermissions.isNotEmpty()) {
            callbacks?.onDenied(deniedForeverPermissions)
        }

        if (deniedPermissions.isNotEmpty()) {
            callbacks?.onDenied(deniedPermissions)
        }

        if (grantedPermissions.isNotEmpty()) {
            callbacks?.onGranted(grantedPermissions)
        }

        if (deniedForeverPermissions.isEmpty() && deniedPermissions.isEmpty()) {
            callbacks?.onComplete()
        }

    }
}
