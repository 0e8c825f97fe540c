/*
 * Drives order confirmation: it loads the default shipping address, looks up a coupon and submits
 * the order. Each network call in loadOrderData and createOrder runs on the IO dispatcher, then
 * switches to Main to set its outcome into a MutableLiveData, which observers read through a
 * LiveData getter. Outcomes are stored as immutable snapshots carrying a success flag, an error
 * message and a payload. loadOrderData and createOrder do not depend on each other. queryCoupon
 * suspends and returns its result straight to the caller.
 */
package com.ks.belvabex.product.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.product2.ProductRepositoryImpl

import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.coupon.Coupon
import com.ks.belvabex.base.bean.coupon.CouponListResult
import com.ks.belvabex.base.bean.product.ProductConfirmOrderBean
import com.ks.belvabex.base.provider.CouponProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.product.model.bean.ProductDefaultAddressBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductOrderConfirmViewModelImpl(
    private val productRepository: ProductRepositoryImpl
) : ProductOrderConfirmViewModel() {

    /**
     * One snapshot per createOrder outcome: either success with the repository data, or failure
     * with the exception message and a null bean; showLoading stays null in both.
     */
    data class ProductConfirmOrderModel(
        val showLoading: Boolean? = null,
        val success: Boolean = false,
        val showError: String? = null,
        val productConfirmOrderBean: ProductConfirmOrderBean? = null
    )

    /**
     * Same shape as ProductConfirmOrderModel, filled by loadOrderData from the default address
     * request.
     */
    data class ProductDefaultAddressModel(
        val showLoading: Boolean? = null,
        val success: Boolean = false,
        val showError: String? = null,
        val productDefaultAddressBean: ProductDefaultAddressBean? = null
    )

    /**
     * Set only on the main thread through value, after the request has finished.
     */
    val confirmOrderState = MutableLiveData<ProductConfirmOrderModel>()

    private val couponState = MutableLiveData<Coupon>()

    val defaultAddressState = MutableLiveData<ProductDefaultAddressModel>()

    val couponLiveData: LiveData<Coupon>
        get() = couponState

    val confirmOrderLiveData: LiveData<ProductConfirmOrderModel>
        get() = confirmOrderState

    val defaultAddressLiveData: LiveData<ProductDefaultAddressModel>
        get() = defaultAddressState

    /**
     * Resolved once, on first use. The safe cast yields null if the router returns something other
     * than a CouponProvider, and then queryCoupon always returns null.
     */
    private val couponProvider: CouponProvider? by lazy {
        KsRouterHelper.couponProvider() as? CouponProvider
    }

    override fun loadOrderData() {
        // The request runs off the main thread; value may only be set on Main, hence the
        // withContext switch.
        viewModelScope.launch(Dispatchers.IO) {
            val addrResult = productRepository.getDefaultAddress()
            withContext(Dispatchers.Main) {
                when {
                    // A Success that fails isOk() matches no branch, so nothing is posted and
                    // observers keep the previous value.
                    addrResult.isOk() && addrResult is KsResult.Success -> {
                    defaultAddressState.value = ProductDefaultAddressModel(
                            showLoading = null,
                            success = true,
                            showError = null,
                            productDefaultAddressBean = addrResult.data
                    )
                    }
                    addrResult is KsResult.Error -> {
                        defaultAddressState.value = ProductDefaultAddressModel(
                            showLoading = null,
                            success = false,
                            showError = addrResult.exception.message,
                        productDefaultAddressBean = null
                        )
                    }
                }
            }
        }
    }

    override suspend fun queryCoupon(
        productId: String?,
        productPrice: String?,
        useStatus: Int?,
        skuParams: String?,
        couponId: String?
    ): Coupon? {
        val couponResultBean: CouponListResult? = couponProvider?.myCouponPop(
            productId, productPrice, useStatus, skuParams
        )
        val couponList = couponResultBean?.couponList
        // Without a requested coupon id, the first coupon of the list is used
        return when {
            // Given coupons c1 and c2: a null couponId returns c1, "c2" returns c2, and an id not
            // in the list returns null; an empty list returns null.
            couponId == null -> couponList?.firstOrNull()
            couponList == null -> null
            else -> couponList.firstOrNull { coupon -> coupon.couponId == couponId }
        }
    }

    /**
     * Each call launches its own request, so overlapping calls each set a state, in the order
     * their requests finish.
     */
    override fun createOrder(
            productId: Long,
            skuParams: String,
            stageId: String,
            selectAddressId: Long,
            couponId: String?
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = productRepository.confirOrder(
                productId,
                skuParams,
                stageId,
                selectAddressId,
                couponId
            )
            withContext(Dispatchers.Main) {
                when {
                    // As in loadOrderData, a Success that fails isOk() posts nothing.
                    result.isOk() && result is KsResult.Success -> {
                        confirmOrderState.value = ProductConfirmOrderModel(
                                showLoading = null,
                                success = true,
                                showError = null,
                                productConfirmOrderBean = result.data
                        )
                    }
                    // showError takes the exception's message, which can itself be null.
                    result is KsResult.Error -> {
                        confirmOrderState.value = ProductConfirmOrderModel(
                                showLoading = null,
                                success = false,
                                showError = result.exception.message,
                                productConfirmOrderBean = null
                        )

                    }
                }
            }
        }
    }
}
