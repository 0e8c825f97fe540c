/*
 * Carries the fragment, permissions and request code handed to a rationale handler; sendRequest
 * asks that fragment for exactly those permissions under that code.
 */
package app.permission3

import com.tortanix.lib.permissionhelper.KtxPermissionFragment

data class PermissionRequest(
    internal val permissionFragment: KtxPermissionFragment,
    internal val permissions: List<String>,
    internal val requestCode: Int,
) {

    internal fun sendRequest() =
        permissionFragment.requestPermissionsTracked(permissions.toTypedArray(), requestCode)

}
