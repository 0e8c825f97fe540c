/*
 * Declares the cache-clearing, disk-usage and logout actions of the settings screen.
 */
package com.ks.belvabex.mine.viewmodel

import com.ks.frame.mvvm.BaseViewModel

abstract class MineSettingViewModel : BaseViewModel() {

    abstract fun clearCache()

    abstract fun getDiskUse()

    abstract fun logOut()
}
