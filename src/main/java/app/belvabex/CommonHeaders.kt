package app.belvabex

/**
 * Names of the common request headers (NetConfig). The code gives the keys only by these names;
 * each header is named after its key.
 */
object CommonHeaders {
    const val ridKey = "rid"
    const val deviceTypeKey = "deviceType"
    const val osPlantKey = "osPlant"
    const val platformValue = "android"
    const val deviceScreenKey = "screen"
    const val networkTypeKey = "networkType"
    const val deviceVersionKey = "deviceVersion"
    const val deviceLanguageKey = "deviceLanguage"
    const val phoneCarriersKey = "phoneCarriers"
    const val pushStateKey = "pushState"
    const val appNameKey = "appName"
    const val appBuildVersionKey = "appBuildVersion"
    const val contentTypeKey = "Content-Type"
    const val sidKey = "sid"
}
