/*
 * Implements ProductRepository by turning each call's arguments into a request for ProductApi and
 * returning the answer as a KsResult. Every override follows one path: it builds its input (a
 * params map, a JSON body or plain arguments), then passes a lambda to safeApiCall from
 * RepositoryBase, and the lambda calls a matching public request* method. Each request* method
 * fetches the ProductApi service through getService on every call and ends in executeResponse. No
 * state is kept between calls, so the methods may be called in any order.
 */
package app.product2

import product.ProductApi
import app.token.RepositoryBase
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.product.ProductConfirmOrderBean
import com.ks.belvabex.product.model.bean.ProductAdreessCheckBean
import com.ks.belvabex.product.model.bean.ProductDefaultAddressBean
import com.ks.belvabex.product.model.bean.CalteLioInfo
import com.ks.belvabex.product.model.bean.ProductInfo
import com.ks.belvabex.product.model.bean.ProductInsertAddressBean
import com.ks.belvabex.product.model.bean.ProductLogisticsInfoBean
import com.ks.belvabex.product.model.bean.ProductMineOrderListItemBean
import com.ks.belvabex.product.model.bean.ProductParamsAddressBean
import com.ks.belvabex.product.model.bean.ProductRegisterSuccessBean
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class ProductRepositoryImpl: RepositoryBase(), ProductRepository {


    override suspend fun getCalteLio(productId: String): KsResult<List<CalteLioInfo>> {
        // The map holds one key, so the product id is the only input sent for the tab list.
        val params = mapOf("productId" to productId)
        // The map is built before safeApiCall, and only the network call runs inside the lambda.
        return safeApiCall({
            requestCalteLioInfo(params)
        })
    }

    override suspend fun getDefaultAddress(): KsResult<ProductDefaultAddressBean> {
        return safeApiCall({
            requestUserDefaultAddress()
        })
    }

    override suspend fun confirOrder(
        productId: Long,
        skuParams: String,
        stageId: String,
        periodId: Long,
        couponId: String?
    ): KsResult<ProductConfirmOrderBean> {
        // The body is built before safeApiCall runs, so a JSON error here is thrown by confirOrder
        // itself rather than raised inside the safeApiCall lambda.
        val reqJson = JSONObject().apply {
            put("productId", productId)
            // skuParams must be the text of a JSON array. It is parsed so the server gets a nested
            // array rather than a quoted string: for example "[{\"id\":1}]" becomes an array
            // holding one object.
            put("skuParams", JSONArray(skuParams))
            put("stageId", stageId)
            put("periodId", periodId)
            // A missing coupon is sent as the number 0, while a given one stays a string: null
            // gives "couponId":0, and "12" gives "couponId":"12".
            put("couponId", couponId ?: 0)
        }

        return safeApiCall({
            // toRequestBody with no argument encodes the text as UTF-8 and sets no content type on
            // the body.
            val body = reqJson.toString().toRequestBody()
            requestProductonfirmOrder(body)
        })
    }

    /**
     * Sends an already built body, and addUserAddress is the method that builds it. Calling this
     * directly skips safeApiCall.
     */
    suspend fun requestAddUserAddress(body: RequestBody): KsResult<ProductInsertAddressBean> {
        return getService(ProductApi::class.java).addShippingAddr(body).executeResponse()
    }

    suspend fun requestCheckExpressRangeCheck(addrId: Long): KsResult<ProductAdreessCheckBean> {
        return getService(ProductApi::class.java).checkExpressRange(addrId).executeResponse()
    }

    override suspend fun deleteUserAddress(
        addrId: Long,
        type: Int
    ): KsResult<Any> {
        // deleteUserAddress and setUserDefaultAddress send the same two-field body of addrId and
        // type; only the endpoint they reach differs.
        val reqJson = JSONObject().apply {
            put("addrId", addrId)
            put("type", type)
        }
        return safeApiCall({
            val body = reqJson.toString().toRequestBody()
            requestDeleteUserAddress(body)
        })
    }

    suspend fun requestDeleteUserAddress(body: RequestBody): KsResult<Any> {
        return getService(ProductApi::class.java).deleteShippingAddr(body).executeResponse()
    }

    suspend fun requestGetLogisticsInfo(orderId: String): KsResult<ProductLogisticsInfoBean> {
        return getService(ProductApi::class.java).getLogisticsInfo(orderId).executeResponse()
    }

    suspend fun requestGetMineOrderList(
        pageNum: Int,
        pageSize: Int,
    ): KsResult<List<ProductMineOrderListItemBean>> {
        // pageNum and pageSize are passed on unchanged, with no range check here.
        return getService(ProductApi::class.java).getMyOrderList(pageNum, pageSize).executeResponse()
    }

    /**
     * Because Map's value type is declared out, Kotlin would give this Map<String, Any> parameter
     * a wildcard in its JVM signature. The annotation keeps it as a plain Map<String, Object>.
     */
    suspend fun requestCalteLioInfo(params: Map<String, @JvmSuppressWildcards Any>): KsResult<List<CalteLioInfo>> {
        return getService(ProductApi::class.java).getProductTabList(params).executeResponse()
    }

    override suspend fun addUserAddress(bean: ProductParamsAddressBean ): KsResult<ProductInsertAddressBean> {
        // org.json's put removes the key when the value is null, so any null field of the bean is
        // left out of the body instead of being sent as null.
        val reqJson = JSONObject().apply {
            put("type", bean.type)
            put("receiver",  bean.receiver)
            put("mobile", bean.mobile)
            put("provinceCode", bean.provinceCode)
            put("provinceName", bean.provinceName)
            put("cityCode", bean.cityCode)
            put("cityName", bean.cityName)
            put("countyCode", bean.countyCode)
            put("countyName", bean.countyName)
            put("addr", bean.addr)
            put("defaults", bean.defaults)
        }

        return safeApiCall({
            val body = reqJson.toString().toRequestBody()
            requestAddUserAddress(body)
        })
    }

    override suspend fun updateUserAddress (bean: ProductParamsAddressBean): KsResult<Any> {
        // Sends the same fields as addUserAddress plus addrId, which names the stored address to
        // change.
        val reqJson = JSONObject().apply {
            put("type", bean.type)
            put("addrId",  bean.addrId)
            put("receiver", bean.receiver)
            put("mobile", bean.mobile)
            put("provinceCode", bean.provinceCode)
            put("provinceName", bean.provinceName)
            put("cityCode", bean.cityCode)
            put("cityName", bean.cityName)
            put("countyCode", bean.countyCode)
            put("countyName", bean.countyName)
            put("addr", bean.addr)
            put("defaults", bean.defaults)
        }

        return safeApiCall({
            val body = reqJson.toString().toRequestBody()
            requestUpdateUserAddress(body)
        })
    }

    /**
     * Same wildcard suppression as requestCalteLioInfo, for the same reason.
     */
    suspend fun requestProductInfo(params: Map<String, @JvmSuppressWildcards Any>): KsResult<ProductInfo> {
        return getService(ProductApi::class.java).getProductInfo(params).executeResponse()
    }

    suspend fun requestProductonfirmOrder(body:RequestBody): KsResult<ProductConfirmOrderBean> {
        return getService(ProductApi::class.java).confirmOrder(body).executeResponse()
    }

    /**
     * The three values are passed to ProductApi as separate arguments, not packed into a JSON
     * body.
     */
    suspend fun requestRegisterSuccess(
        productId: String,
        stageId: String,
        periodId: Int
    ): KsResult<ProductRegisterSuccessBean> {
        return getService(ProductApi::class.java).getPaySuccess(productId, stageId, periodId).executeResponse()
    }

    suspend fun requestSetUserDefaultAddress(body: RequestBody): KsResult<Any> {
        return getService(ProductApi::class.java).setDefaultShippingAddr(body).executeResponse()
    }

    suspend fun requestUpdateUserAddress(body: RequestBody): KsResult<Any> {
        return getService(ProductApi::class.java).updateShippingAddr(body).executeResponse()
    }

    /**
     * Returns the whole address list. getDefaultAddress uses requestUserDefaultAddress instead, to
     * get the single default address.
     */
    suspend fun requestUserAddressList(): KsResult<List<ProductDefaultAddressBean>> {
        return getService(ProductApi::class.java).getShippingAddrList().executeResponse()
    }

    suspend fun requestUserDefaultAddress(): KsResult<ProductDefaultAddressBean> {
        return getService(ProductApi::class.java).getDefaultShippingAddr().executeResponse()
    }

    suspend fun requestUserDetailAddress(addrId: Long): KsResult<ProductDefaultAddressBean> {
        return getService(ProductApi::class.java).getShippingAddrDetail(addrId).executeResponse()

    }
    override suspend fun setUserDefaultAddress(addrId: Long, type: Int): KsResult<Any> {
        val reqJson = JSONObject().apply {
            put("addrId",  addrId)
            put("type", type)
        }
        return safeApiCall({
            val body = reqJson.toString().toRequestBody()
            requestSetUserDefaultAddress(body)
        })
    }

    override suspend fun getProductInfo(productId: String): KsResult<ProductInfo> {
        val params = mapOf("productId" to productId)
        return safeApiCall({
            requestProductInfo(params)
        })
    }

    override suspend fun getRegisterSuccess(
        productId: String,
        stageId: String,
        periodId: Int
    ): KsResult<ProductRegisterSuccessBean> {

        // No body is built here; the three arguments reach ProductApi unchanged through
        // requestRegisterSuccess.
        return safeApiCall({
            requestRegisterSuccess(productId, stageId, periodId)
        })
    }

    override suspend fun checkExpressRangeCheck(addrId: Long): KsResult<ProductAdreessCheckBean> {

        return safeApiCall({
            requestCheckExpressRangeCheck(addrId)
        })
    }

    override suspend fun getUserAddressList(): KsResult<List<ProductDefaultAddressBean>> {
        return safeApiCall({
            requestUserAddressList()
        })
    }

    override suspend fun getMineOrderList(
        pageNum: Int,
        pageSize: Int,
    ): KsResult<List<ProductMineOrderListItemBean>> {
        return safeApiCall({
            requestGetMineOrderList(pageNum, pageSize)
        })
    }

    override suspend fun getLogisticsInfo(orderId: String): KsResult<ProductLogisticsInfoBean> {
        return safeApiCall({
            requestGetLogisticsInfo(orderId)
        })
    }

    /**
     * The id goes through safeApiCall to requestUserDetailAddress, which asks for the one address
     * matching addrId.
     */
    override suspend fun getUserDetailAddress(addrId: Long): KsResult<ProductDefaultAddressBean> {
        return safeApiCall({
            requestUserDetailAddress(addrId)
        })
    }
}
