/*
 * Declares Retrofit suspend endpoints under /ledu for shipping addresses, order confirmation,
 * payment results, orders, logistics and product info. Write calls post a RequestBody that the
 * caller builds. Read calls pass their values as query parameters or, for product info and tabs,
 * as a caller-supplied map. Each result comes back wrapped in KsResponse. Several address writes
 * declare their payload as Any, so callers get no typed data back from them.
 */
package product

import com.ks.frame.net.bean.KsResponse
import com.ks.belvabex.base.bean.product.ProductConfirmOrderBean
import com.ks.belvabex.product.model.bean.ProductAdreessCheckBean
import com.ks.belvabex.product.model.bean.ProductDefaultAddressBean
import com.ks.belvabex.product.model.bean.CalteLioInfo
import com.ks.belvabex.product.model.bean.ProductInfo
import com.ks.belvabex.product.model.bean.ProductInsertAddressBean
import com.ks.belvabex.product.model.bean.ProductLogisticsInfoBean
import com.ks.belvabex.product.model.bean.ProductMineOrderListItemBean
import com.ks.belvabex.product.model.bean.ProductRegisterSuccessBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ProductApi {

    /**
     * Posts caller-built JSON to setDefault, and because the payload is typed Any, no typed data
     * is read from the reply.
     */
    @POST("/ledu/shippingAddr/setDefault")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun setDefaultShippingAddr(@Body requestBody: RequestBody?): KsResponse<Any>

    /**
     * Returns a ProductConfirmOrderBean for the order described in the posted body.
     */
    @POST("/ledu/order/toConfirm")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun confirmOrder(@Body requestBody: RequestBody?): KsResponse<ProductConfirmOrderBean>

    /**
     * All three values are required and non-null, and from is sent as decimal text, so 2 becomes
     * from=2.
     */
    @GET("/ledu/pay/paySuccess")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getPaySuccess(
        @Query("stageId") stageId: String,
        @Query("tradeNo") tradeNo: String,
        @Query("from") from: Int
    ): KsResponse<ProductRegisterSuccessBean>

    /**
     * addrId is a Long sent as decimal text, the same id type that getShippingAddrDetail takes.
     */
    @GET("/ledu/shippingAddr/expressRangeCheck")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun checkExpressRange(@Query("addrId") addrId: Long): KsResponse<ProductAdreessCheckBean>

    /**
     * Takes no parameters, and the result is typed MutableList, so callers may add or remove
     * entries in it directly.
     */
    @GET("/ledu/shippingAddr/list")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getShippingAddrList(): KsResponse<MutableList<ProductDefaultAddressBean>>

    /**
     * Pages with pageNo and pageSize the same way getMyCouponList does in MineApi, but without a
     * type filter.
     */
    @GET("/ledu/center/myOrder")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getMyOrderList(
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): KsResponse<MutableList<ProductMineOrderListItemBean>>

    /**
     * Looks up logistics by tradeNo, the same key that getPaySuccess takes.
     */
    @GET("/ledu/center/logisticsInfo")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getLogisticsInfo(@Query("tradeNo") tradeNo: String): KsResponse<ProductLogisticsInfoBean>

    /**
     * Returns the same bean type as the items from getShippingAddrList and the result of
     * getDefaultShippingAddr.
     */
    @GET("/ledu/shippingAddr/detail")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getShippingAddrDetail(@Query("addrId") addrId: Long): KsResponse<ProductDefaultAddressBean>

    @GET("/ledu/product/info")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getProductInfo(@QueryMap param: Map<String, @JvmSuppressWildcards Any>?): KsResponse<ProductInfo>

    /**
     * Unlike the update and delete calls, which return Any, this reply is typed
     * ProductInsertAddressBean.
     */
    @POST("/ledu/shippingAddr/add")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun addShippingAddr(@Body requestBody: RequestBody?): KsResponse<ProductInsertAddressBean>

    /**
     * Takes no parameters and returns a single ProductDefaultAddressBean rather than a list.
     */
    @GET("/ledu/shippingAddr/defaultDetail")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getDefaultShippingAddr(): KsResponse<ProductDefaultAddressBean>

    /**
     * Uses the same key-to-query mapping as getProductInfo and returns one CalteLioInfo per
     * floor.
     */
    @GET("/ledu/product/tabList")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun getProductTabList(@QueryMap param: Map<String, @JvmSuppressWildcards Any>?): KsResponse<MutableList<CalteLioInfo>>

    @POST("/ledu/shippingAddr/update")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun updateShippingAddr(@Body requestBody: RequestBody?): KsResponse<Any>

    /**
     * Like updateShippingAddr, this call returns Any, so no typed payload is read back.
     */
    @POST("/ledu/shippingAddr/delete")
    @Headers("Content-Type:application/json; charset=UTF-8")
    suspend fun deleteShippingAddr(@Body requestBody: RequestBody?): KsResponse<Any>
}
