// Stands in for the screen-cast (TV projection) helper that the product video player's cast
// button opens (PlayerController); casting needs a cast receiver device, and none is reachable
// here, so opening it shows nothing.
package common

object CastScreenHelper {
    fun openWebView() {
    }
}
