package app.permission

/**
 * What a permission request reports back: granted and denied permissions, a request that needs a
 * rationale first, and the end of the request.
 */
interface PermissionHandler {
    fun onComplete()
    fun onGranted(permissions: List<String>)
    fun onDenied(permissions: List<String>)
    fun requestPermissions(request: PermissionRequest)
}
