package app.permission3

/**
 * onAddOrders receives granted permissions and onRemoveOrders receives denied ones.
 */
interface OrderListener {
    fun onSelect(request: PermissionRequest)
    fun onAddOrders(permissions: List<String>)
    fun onRemoveOrders(permissions: List<String>)
    fun onClear()
}
