package app.permission3

/**
 * Handlers left unset do nothing. Each setter replaces the earlier handler, so only the last one
 * set for a given event runs.
 */
class PermissionCallbacks : OrderListener {
    private var onFinished: (() -> Unit) = {}
    private var onDenied: ((List<String>) -> Unit) = {}
    private var onRequest: ((PermissionRequest) -> Unit) = {}
    private var onGranted: ((List<String>) -> Unit) = {}

    override fun onClear() = onFinished()
    override fun onAddOrders(permissions: List<String>) = onGranted(permissions)
    override fun onRemoveOrders(permissions: List<String>) = onDenied(permissions)
    override fun onSelect(request: PermissionRequest) = onRequest(request)

    fun finished(func: (() -> Unit)) {
        onFinished = func
    }

    fun denied(func: ((List<String>) -> Unit)) {
        onDenied = func
    }

    fun request(func: ((PermissionRequest) -> Unit)) {
        onRequest = func
    }

    fun granted(func: ((List<String>) -> Unit)) {
        onGranted = func
    }

}
