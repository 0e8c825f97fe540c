/*
 * ARouter service contract that returns four agreement-related strings, each from its own getter.
 */
package com.ks.belvabex.base.provider

import com.alibaba.android.arouter.facade.template.IProvider

interface UserAgreementProvider:IProvider {
    fun getUserService(): String
    fun getUserSecret(): String
    fun getChildProtect(): String
    fun getWriteOff(): String
}
