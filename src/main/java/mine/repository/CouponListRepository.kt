/*
 * Suspending coupon calls, each wrapped in KsResult: the user's coupon count, the coupons offered
 * for a product's price and SKU, and a paged list filtered by status.
 */
package mine.repository

import com.ks.belvabex.base.bean.coupon.CouponListResult
import com.ks.belvabex.base.bean.coupon.CouponNum
import com.ks.frame.net.bean.KsResult

interface CouponListRepository {
    suspend fun myCouponNum(userId: String?): KsResult<CouponNum>

    suspend fun myCouponPop(
        productId: String?,
        productPrice: String?,
        useStatus: Int?,
        skuParams: String?
    ): KsResult<CouponListResult>

    suspend fun myCouponList(page: Int, pageSize: Int, status: Int): KsResult<CouponListResult>
}
