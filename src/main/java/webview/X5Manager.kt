package webview

/**
 * X5 web view settings shared by the X5 web views; downloadWithoutWifi also turns on their debug
 * overlay. Off by default.
 */
class X5Manager private constructor() {
    @JvmField
    var downloadWithoutWifi: Boolean = false

    companion object {
        private val instance = X5Manager()

        @JvmStatic
        fun getInstance(): X5Manager = instance
    }
}
