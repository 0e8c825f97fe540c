package frame.net

import app.net.NetworkInfo2

/**
 * The network state that NetworkStateManager publishes (connected flag and type code).
 */
typealias NetworkState = NetworkInfo2
