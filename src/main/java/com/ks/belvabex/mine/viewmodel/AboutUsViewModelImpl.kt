/*
 * Runs an app version check and reports its outcome through LiveData. checkUpdate calls the update
 * provider on a background dispatcher and then moves to the UI thread to publish the result. A
 * VersionBeanData result becomes appInfo and a String becomes exception. Any other result,
 * including null, publishes nothing.
 */
package com.ks.belvabex.mine.viewmodel

import com.ks.belvabex.mine.viewmodel.CheckUpdateViewModel.CheckUpdateModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ks.component.versionupdate.bean.VersionBeanData
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.provider.AppUpdateProvider
import com.ks.belvabex.base.route.KsRouterHelper
import mine.repository.MineRepositoryImpl

/**
 * 我的-关于我们-关于我们-ViewModel实现类
 */
class AboutUsViewModelImpl(
        private val mineRepository: MineRepositoryImpl,
) : BaseViewModel(), CheckUpdateViewModel {

    /**
     * The as? cast gives null if the router returns something other than an AppUpdateProvider. In
     * that case checkNewVersion is never called and the result is null.
     */
    private val providerLazy by lazy { KsRouterHelper.appUpdate() as? AppUpdateProvider }

    private val updateLiveData = MutableLiveData<CheckUpdateModel>()

    override fun getCheckUpdateState(): LiveData<CheckUpdateModel> {
        return updateLiveData
    }

    override fun checkUpdate() {
        launchOnDefault {
            val result = providerLazy?.checkNewVersion()
            runOnUI {
                when (result) {
                    is VersionBeanData -> updateLiveData.value = CheckUpdateModel(appInfo = result)
                    is String -> updateLiveData.value = CheckUpdateModel(exception = result)
                    else -> ""
                }
            }
        }
    }
}
