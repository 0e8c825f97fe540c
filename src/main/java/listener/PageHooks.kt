package listener

import app.net.NetworkState

/**
 * The page hooks a screen offers besides those of its base activity: observing its view model,
 * permission results, its theme colour, reloading, network changes and delayed init.
 */
interface PageHooks {
    fun startObserve()

    fun onPermissionResult(requestPermissionCode: Int) {}

    fun getThemeColor(): Int

    fun reload()

    fun onNetworkChanged(netState: NetworkState?) {}

    fun onInitDelayed()
}
