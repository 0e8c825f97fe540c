/*
 * Supplies the coupon screens with three data sources. One is a paged coupon list for a given
 * type, built on Paging 3. The other two are the coupon count and the list of coupons for a
 * product popup. Both of those run the repository call through launchOnDefault and then switch to
 * Main to set their LiveData. A non-ok Success or an Error result sets the LiveData to null.
 */
package com.ks.belvabex.mine.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ks.frame.mvvm.BaseViewModel
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.coupon.Coupon
import com.ks.belvabex.base.bean.coupon.CouponListResult
import com.ks.belvabex.base.bean.coupon.CouponNum
import com.ks.belvabex.mine.model.repository.MineCouponPageSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import mine.repository.CouponRepositoryImpl
import mine2.MineCouponViewModel

/**
 * 我的-卡券-ViewModel实现类
 */
class MineCouponViewModelImpl(
        private val couponRepository: CouponRepositoryImpl
) : BaseViewModel(), MineCouponViewModel {

    /**
     * Null until loadCoupons runs. Each call replaces it with a new Pager flow cached in
     * viewModelScope, so collectors must re-subscribe.
     */
    var pagingFlow: Flow<PagingData<Coupon>>? = null

    /**
     * Starts at null, so observers see the same null before the first load and after a failed one.
     */
    private var couponNumLiveData = MutableLiveData<CouponNum?>(null)
    fun couponNumData(): LiveData<CouponNum?> {
        return couponNumLiveData
    }

    private var couponListLiveData = MutableLiveData<CouponListResult?>(null)
    fun couponListData(): LiveData<CouponListResult?> {
        return couponListLiveData
    }

    /**
     * 由分页数据源回调：类型为1且标记为true时为true
     */
    private val firstPageEmptyLiveData = MutableLiveData<Boolean>()

    fun firstPageEmptyData(): MutableLiveData<Boolean> {
        return firstPageEmptyLiveData
    }

    override fun loadCoupons(type: Int) {
        // The first load requests 15 items and later pages request 20. A further page is fetched
        // once the list is within 5 items of its end.
        pagingFlow = Pager(
                config = PagingConfig(
                        pageSize = 20,
                        prefetchDistance = 5,
                        initialLoadSize = 15
                ),
                pagingSourceFactory = {
                    MineCouponPageSource(couponRepository, type) { page, isEmpty ->
                        firstPageEmptyLiveData.postValue(page == 1 && isEmpty)
                    }
                }
        ).flow.cachedIn(viewModelScope)
    }

    override fun loadCouponPop(
            productId: String?,
            productPrice: String?,
            useStatus: Int?,
            skuParams: String?
    ) {
        launchOnDefault {
            val result = couponRepository.myCouponPop(
                    productId,
                    productPrice,
                    useStatus,
                    skuParams
            )

            // LiveData.value may only be set on the main thread, hence the switch after the
            // background call.
            withContext(Dispatchers.Main) {
                if (result is KsResult.Success) {
                    if (result.isOk()) {
                        couponListLiveData.value = result.data
                    } else {
                        couponListLiveData.value = null
                    }
                } else if (result is KsResult.Error) {
                    couponListLiveData.value = null
                }
            }
        }
    }

    /**
     * 获取卡券数量
     */
    override fun loadCouponNum() {
        launchOnDefault {
            val result = couponRepository.myCouponNum(
                    null
            )

            withContext(Dispatchers.Main) {
                if (result is KsResult.Success) {
                    if (result.isOk()) {
                        couponNumLiveData.value = result.data
                    } else {
                        couponNumLiveData.value = null
                    }
                } else if (result is KsResult.Error) {
                    couponNumLiveData.value = null
                }
            }
        }
    }
}
