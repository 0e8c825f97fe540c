/*
 * Holds a pending request so a rationale handler can resume it on the same fragment and code.
 */
package app.permission

import com.ks.ktx.ext.permission.KtxPermissionFragment

data class PermissionRequest(
        val permissionFragment: KtxPermissionFragment,
        val permissions: List<String>,
        val requestCode: Int
) {
    fun requestPermissions() {
        permissionFragment.requestPermissionsWithCallback(permissions.toTypedArray(), requestCode)
    }
}
