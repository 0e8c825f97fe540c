/*
 * Wraps three coupon endpoints of MineApi in safeApiCall so each returns a KsResult: a user's
 * coupon count, the coupons offered in a product popup, and a paged coupon list. Only the popup
 * call builds its own request body, by re-parsing the caller's SKU string into ProductSkuBean
 * objects and serializing them back as a JSON array.
 */
package mine.repository

import com.google.gson.reflect.TypeToken
import app.token.RepositoryBase
import com.google.gson.Gson
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.coupon.CouponListResult
import com.ks.belvabex.base.bean.coupon.CouponNum
import com.ks.belvabex.base.bean.product.ProductSkuBean
import mine.MineApi
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class CouponRepositoryImpl : RepositoryBase(), CouponListRepository {
    override suspend fun myCouponNum(userId: String?): KsResult<CouponNum> =
        safeApiCall { executeResponse(getService(MineApi::class.java).getMyCouponNum(userId)) }

    override suspend fun myCouponPop(
        productId: String?,
        productPrice: String?,
        useStatus: Int?,
        skuParams: String?
    ): KsResult<CouponListResult> = safeApiCall {
        // The TypeToken keeps the generic list type, so Gson builds ProductSkuBean items rather
        // than raw maps.
        val listType = object : TypeToken<MutableList<ProductSkuBean>>() {}.type
        var list: MutableList<ProductSkuBean> = mutableListOf()
        if (skuParams != null) {
            // Malformed sku JSON is ignored and an empty list is sent instead
            try {
                // A null or empty parse result leaves list empty, so skuParams is still sent, as
                // [].
                Gson().fromJson<MutableList<ProductSkuBean>>(skuParams, listType)
                    ?.takeIf {
                        it.isNotEmpty()
                    }?.run {
                        list.addAll(this)
                    }
            } catch (ignored: Exception) {
            }
        }
        // org.json drops a key whose put value is null, so a null productId, productPrice or
        // useStatus is left out of the body instead of being sent.
        executeResponse(getService(MineApi::class.java).showMyCouponPop(JSONObject().put("productId", productId)
            .put("productPrice", productPrice)
            .put("useStatus", useStatus)
            .put("skuParams", JSONArray(Gson().toJson(list)))
            .toString()
            .toRequestBody()
        ))
    }

    override suspend fun myCouponList(
        page: Int,
        pageSize: Int,
        status: Int
    ): KsResult<CouponListResult> =
        safeApiCall { executeResponse(getService(MineApi::class.java).getMyCouponList(page, pageSize, status)) }

}
