/*
 * Adapts the PermissionHandler interface to four replaceable lambdas, each a no-op until set. A
 * request's configuration block calls the setOn methods, and each handler method forwards to
 * whichever lambda was set last, so events with no lambda set are silently ignored.
 */
package app.permission

class PermissionCallbacks : PermissionHandler {
    internal var onCompleteCallback: () -> Unit = {}
    internal var onDeniedCallback: (permissions: List<String>) -> Unit = {}
    internal var onRationaleCallback: (PermissionRequest) -> Unit = {}
    internal var onGrantedCallback: (permissions: List<String>) -> Unit = {}
    override fun onComplete() {
        onCompleteCallback()
    }

    override fun onGranted(permissions: List<String>) {
        onGrantedCallback(permissions)
    }

    override fun onDenied(permissions: List<String>) {
        onDeniedCallback(permissions)
    }

    /**
     * This is the rationale hook. The lambda receives the pending request and may call its
     * requestPermissions to continue once the user has been told why.
     */
    override fun requestPermissions(request: PermissionRequest) {
        onRationaleCallback(request)
    }

    fun setOnDenied(func: (permissions: List<String>) -> Unit) {
        onDeniedCallback = func
    }

    fun setOnComplete(func: () -> Unit) {
        onCompleteCallback = func
    }

    fun setOnGranted(func: (permissions: List<String>) -> Unit) {
        onGrantedCallback = func
    }

    fun setOnRationale(func: (PermissionRequest) -> Unit) {
        onRationaleCallback = func
    }
}
