/*
 * Holds the state for a personal page of the home screen: a support URL loaded from the
 * repository, a coupon count read through a coupon provider found via the router, and a user-info
 * LiveData. getKefuInfo and onRefresh each start background work through launchOnDefault and
 * publish what they get. The URL is posted from the background, while the coupon count is set
 * after switching to the main thread. A failed URL fetch publishes nothing, so observers keep the
 * last value.
 */
package com.ks.belvabex.home.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ks.frame.mvvm.BaseViewModel
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.provider.CouponProvider
import com.ks.belvabex.base.route.KsRouterHelper
import home.repository.HomeRepositoryImpl
import homefactory.HomeViewActions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HomePersonViewModelImpl(
    private val homeRepository: HomeRepositoryImpl
) : BaseViewModel(), HomeViewActions {

    private val userInfo = MutableLiveData<UserInfoModel>()
    private val couponNum = MutableLiveData<Int>()
    val couponNumLiveData: LiveData<Int>
        get() = couponNum
    /**
     * Public and mutable, so callers outside this class can also write the URL.
     */
    var kefuUrl: MutableLiveData<String> = MutableLiveData()


    //我的优惠券
    private val couponProvider by lazy { routeCouponProvider() }

    companion object {
        // Looks the provider up through the router; null when it is missing or of another type
        private fun routeCouponProvider(): CouponProvider? {
            val dl = KsRouterHelper.couponProvider() ?: return null
            return dl as? CouponProvider
        }
    }

    fun getKefuInfo(isRefresh: Boolean) {
        launchOnDefault {
            when (val result = homeRepository.getWofengKefu(isRefresh)) {
                is KsResult.Success -> {
                    // postValue is safe from any thread; if data or jumpUrl is null, null is
                    // posted to observers.
                    kefuUrl.postValue(result.data?.jumpUrl)
                }

                is KsResult.Error -> {

                }
            }
        }
    }

    data class UserInfoModel(private val showLoading: Boolean, private val showError: String?) {
        fun isLoading(): Boolean = showLoading
        fun getErrorText(): String? = showError
    }

    fun getUserInfo(): LiveData<UserInfoModel> {
        return userInfo
    }

    override fun onRefresh() {
        launchOnDefault {
            // If there is no provider, or getCouponNum returns null, the block is skipped and the
            // old count stays.
            couponProvider?.getCouponNum()?.run {
                withContext(Dispatchers.Main) {
                    // The labels separate this ViewModel's LiveData field from the couponNum
                    // property of the provider's result.
                    this@HomePersonViewModelImpl.couponNum.value = this@run.couponNum
                }

            }
        }
    }

    override fun onLoadMore() {

    }
}
