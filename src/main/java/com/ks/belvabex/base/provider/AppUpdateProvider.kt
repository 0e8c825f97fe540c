/*
 * ARouter service contract that triggers an app update and, as a suspend call, checks for a newer
 * version.
 */
package com.ks.belvabex.base.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface AppUpdateProvider : IProvider {
    fun appUpdate()
    suspend fun checkNewVersion(): Any?
}
