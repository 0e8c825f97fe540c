/*
 * Serves the coupon count and the popup coupon list under a router path. Both calls go to a lazily
 * created CouponRepositoryImpl, and any result that is not an ok Success becomes null. init only
 * stores the context, which the lookups never read.
 */
package com.ks.belvabex.mine.provider

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.coupon.CouponListResult
import com.ks.belvabex.base.bean.coupon.CouponNum
import com.ks.belvabex.base.provider.CouponProvider
import mine.repository.CouponRepositoryImpl

/**
 * 优惠券提供者 - 提供优惠券数量及弹窗优惠券列表
 */
@Route(path = "/ks_belvabex_mine/use_coupon_num")
class CouponProviderImpl : CouponProvider {

    /**
     * Built on the first lookup rather than in init, so the repository exists only once a coupon
     * call is made.
     */
    private val couponRepository by lazy {
        CouponRepositoryImpl()
    }

    private var mContext: Context? = null

    override suspend fun getCouponNum(): CouponNum? {
        // A failed request and a Success that fails isOk both return null, so callers cannot tell
        // them apart.
        val result = couponRepository.myCouponNum(null)
        return if (result is KsResult.Success && result.isOk()) {
            result.data
        } else  {
            null
        }

    }

    override suspend fun myCouponPop(
        productId: String?,
        productPrice: String?,
        useStatus: Int?,
        skuParams: String?
    ): CouponListResult? {
        // All four arguments are forwarded unchanged, nulls included.
        val result = couponRepository.myCouponPop(productId, productPrice, useStatus, skuParams)
        return if (result is KsResult.Success && result.isOk()) {
            result.data
        } else  {
            null
        }
    }

    override fun init(context: Context?) {
        mContext = context
    }
}
