/*
 * Holds the result of a network check before audio plays.
 */
package audio.media

data class NetworkCheckResult(val isConnected: Boolean, val needConfirm: Boolean, val canPlay: Boolean, val msg: String?)
