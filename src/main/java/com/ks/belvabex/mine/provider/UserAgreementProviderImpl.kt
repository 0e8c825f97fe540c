/*
 * Supplies the links to four agreement pages under a router path, choosing the host from
 * EnvConfig.currentEnv on every call. The four getters share one shape: they start from a default
 * link, overwrite it when env is 0/1, 2 or 3, and return it. They differ only in the agreement
 * name parameter, and only the privacy link adds a client parameter. init does nothing, so the
 * getters work without it.
 */
package com.ks.belvabex.mine.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.provider.UserAgreementProvider
import app.config4.EnvConfig

@Route(path = "/ks_belvabex_mine/user_agreement_provider")
class UserAgreementProviderImpl : UserAgreementProvider {


    /**
     * Needs no context, since the links depend only on EnvConfig.
     */
    override fun init(context: Context?) {
    }

    // 按当前环境选择协议地址，未知环境使用 0/1 环境的地址
    override fun getChildProtect(): String {
        var url = "https://tweixin.company.example/h5/v2/agreement/home?name=ld_child_protection_policy&app=ledu"
        // The environment is read afresh on each call, so a later change to currentEnv shows up on
        // the next call.
        when(EnvConfig.currentEnv) {
            0, 1 -> {
                url = "https://tweixin.company.example/h5/v2/agreement/home?name=ld_child_protection_policy&app=ledu"
            }
            2 -> {
                url = "https://gweixin.company.example/h5/v2/agreement/home?name=ld_child_protection_policy&app=ledu"
            }
            3 -> {
                url = "https://weixin.company.example/h5/v2/agreement/home?name=ld_child_protection_policy&app=ledu"
            }
            else ->{}
        }
        return url
    }



    /**
     * Uses the same env mapping as getChildProtect; when adding an environment, keep the branches
     * of all four getters in step.
     */
    override fun getUserSecret(): String {
        var url = "https://tweixin.company.example/h5/v2/agreement/home?name=ld_privacy_policy&app=ledu&client=android"
        when(EnvConfig.currentEnv) {
            0, 1 -> {
                url = "https://tweixin.company.example/h5/v2/agreement/home?name=ld_privacy_policy&app=ledu&client=android"
            }
            2 -> {
                url = "https://gweixin.company.example/h5/v2/agreement/home?name=ld_privacy_policy&app=ledu&client=android"
            }
            3 -> {
                url = "https://weixin.company.example/h5/v2/agreement/home?name=ld_privacy_policy&app=ledu&client=android"
            }
            else ->{}
        }
        return url
    }

    /**
     * Returns the service agreement link, chosen by the same env mapping as the other getters.
     */
    override fun getUserService(): String {
        var url = "https://tweixin.company.example/h5/v2/agreement/home?name=ld_service_agreement&app=ledu"
        when(EnvConfig.currentEnv) {
            0, 1 -> {
                url = "https://tweixin.company.example/h5/v2/agreement/home?name=ld_service_agreement&app=ledu"
            }
            2 -> {
                url = "https://gweixin.company.example/h5/v2/agreement/home?name=ld_service_agreement&app=ledu"
            }
            3 -> {
                url = "https://weixin.company.example/h5/v2/agreement/home?name=ld_service_agreement&app=ledu"
            }
            else  -> {}
        }
        return url
    }

    /**
     * Returns the account cancellation link; the name parameter is its only difference from the
     * child protection and service getters.
     */
    override fun getWriteOff(): String {
        var url ="https://tweixin.company.example/h5/v2/agreement/home?name=ld_account_cancellation_agreement&app=ledu"
        when(EnvConfig.currentEnv) {
            0, 1 -> {
                url = "https://tweixin.company.example/h5/v2/agreement/home?name=ld_account_cancellation_agreement&app=ledu"
            }
            2 -> {
                url = "https://gweixin.company.example/h5/v2/agreement/home?name=ld_account_cancellation_agreement&app=ledu"
            }
            3 -> {
                url = "https://weixin.company.example/h5/v2/agreement/home?name=ld_account_cancellation_agreement&app=ledu"
            }
            else  -> {}
        }
        return url
    }

}
