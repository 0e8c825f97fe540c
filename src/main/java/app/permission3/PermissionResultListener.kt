package app.permission3

/**
 * onNeverAskAgain receives permissions denied with no rationale left to show, and onDenied receives
 * denied ones that can still be asked for.
 */
interface PermissionResultListener {
    fun onShowRationale(request: PermissionRequest)
    fun onNeverAskAgain(permissions: List<String>)
    fun onDenied(permissions: List<String>)
    fun onAllGranted()
}
