package com.ks.belvabex.base.provider

import com.alibaba.android.arouter.facade.template.IProvider
import com.ks.belvabex.base.bean.coupon.CouponListResult
import com.ks.belvabex.base.bean.coupon.CouponNum

/**
 * In myCouponPop every parameter is nullable, with defaults of empty strings and useStatus 1, so
 * callers may omit or null any of them.
 */
interface CouponProvider : IProvider {
    suspend fun getCouponNum():CouponNum?
    //productId	商品id	String
    //productPrice	商品实际价格	String
    //useStatus	优惠券可用状态	Integer
    //skuParams	商详sku参数	String
    suspend fun myCouponPop(productId:String? = "",
                            productPrice:String? = "" ,
                            useStatus:Int? = 1,
                            skuParams:String? = "" ):CouponListResult?
}
