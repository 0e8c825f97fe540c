/*
 * Holds four handler lambdas set through its builder-style setters and calls the matching one when
 * a PermissionResultListener event arrives. A handler left unset does nothing, and setting one
 * again replaces the earlier one.
 */
package app.permission3

class PermissionCallbacks : PermissionResultListener {
    private var allGrantedHandler: (() -> Unit) = {}
    private var deniedHandler: ((List<String>) -> Unit) = {}
    private var showRationaleHandler: ((PermissionRequest) -> Unit) = {}
    private var neverAskAgainHandler: ((List<String>) -> Unit) = {}

    /**
     * Each event only passes its arguments on to the stored handler.
     */
    override fun onAllGranted() = allGrantedHandler()
    override fun onNeverAskAgain(permissions: List<String>) = neverAskAgainHandler(permissions)
    override fun onDenied(permissions: List<String>) = deniedHandler(permissions)
    override fun onShowRationale(request: PermissionRequest) = showRationaleHandler(request)

    fun allGranted(func: (() -> Unit)) {
        allGrantedHandler = func
    }

    fun denied(func: ((List<String>) -> Unit)) {
        deniedHandler = func
    }

    fun showRationale(func: ((PermissionRequest) -> Unit)) {
        showRationaleHandler = func
    }

    fun neverAskAgain(func: ((List<String>) -> Unit)) {
        neverAskAgainHandler = func
    }

}
