/*
 * Requests runtime permissions from a fragment and routes the result to callbacks that
 * PermissionCallbackRegistry holds under the request code. requestPermissionsTracked records the
 * pending code after dropping callbacks for any earlier one, and onDestroy drops them as well. On
 * results the permissions are split into three groups and the callbacks are taken out of the
 * registry, so each is called at most once.
 */
package com.tortanix.lib.permissionhelper

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.permission3.PermissionCallbackRegistry

class KtxPermissionFragment : Fragment() {

    // 当前 fragment 正在等待系统回调的 requestCode，
    // 在 fragment 销毁时据此清理 PermissionCallbackRegistry 中对应的回调
    private var pendingRequestCode: Int? = null

    internal fun requestPermissionsTracked(permissions: Array<String>, requestCode: Int) {
        // 替换当前 requestCode 前先清理旧条目
        pendingRequestCode?.let { PermissionCallbackRegistry.removeCallbacks(it) }
        pendingRequestCode = requestCode
        requestPermissions(permissions, requestCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so pendingRequestCode survives
        // rotation.
        retainInstance = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // fragment 销毁时清理当前 pending 的 requestCode 对应的 callbacks
        pendingRequestCode?.let { PermissionCallbackRegistry.removeCallbacks(it) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        var orDenial = ArrayList<String>()
        var orNotice = ArrayList<String>()
        var orSuccess = ArrayList<String>()
        // grantResults is read by each permission's position, so both arrays must have the same
        // length.
        for (i in permissions.toList().indices) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                // A denial for which the system would show no rationale, such as after the user
                // chose not to be asked again, counts as never-ask-again.
                if (shouldShowRequestPermissionRationale(permissions[i])) {
                    orNotice.add(permissions[i])
                } else {
                    orDenial.add(permissions[i])
                }
            } else {
                orSuccess.add(permissions[i])
            }
        }
        val callbacks = PermissionCallbackRegistry.removeCallbacks(requestCode)
        if (orNotice.isNotEmpty()) {
            callbacks?.onDenied(orNotice)
        }
        if (orDenial.isNotEmpty()) {
            callbacks?.onNeverAskAgain(orDenial)
        }
        // onAllGranted runs only when nothing was denied, including when the permissions array is
        // empty.
        if (orNotice.isEmpty() && orDenial.isEmpty()) {
            callbacks?.onAllGranted()
        }
    }

}
