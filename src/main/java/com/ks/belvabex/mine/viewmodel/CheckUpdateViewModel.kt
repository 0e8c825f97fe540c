/*
 * Contract for a version check: checkUpdate starts it, and getCheckUpdateState publishes either
 * app info or an exception message.
 */
package com.ks.belvabex.mine.viewmodel

import androidx.lifecycle.LiveData
import com.ks.component.versionupdate.bean.VersionBeanData

interface CheckUpdateViewModel {

    data class CheckUpdateModel(
        val appInfo: VersionBeanData? = null,
        val exception: String? = null
    )

    fun getCheckUpdateState(): LiveData<CheckUpdateModel>

    fun checkUpdate()
}
