/*
 * ARouter service contract grouping four separate initialization calls, one of them for the
 * Android ID.
 */
package com.ks.belvabex.base.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface AsyncInitProvider : IProvider {
    fun initAndroidId()
    fun initRid()
    fun initCdid()
    fun initMitt()
}
