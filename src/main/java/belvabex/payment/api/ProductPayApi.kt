/*
 * Declares the Retrofit service for product orders and payment. Every call is a suspend function
 * returning a nullable KsResponse around the bean for that step. The POST calls take a
 * caller-built JSON RequestBody, and the GET calls take a single query parameter.
 */
package belvabex.payment.api

import com.ks.frame.net.bean.KsResponse
import com.ks.belvabex.base.bean.product.ProductConfirmOrderBean
import com.ks.belvabex.payment.model.bean.PayResultBean
import com.ks.belvabex.payment.model.bean.ProductPayBean
import com.ks.belvabex.payment.model.bean.ProductPayListBean
import com.ks.belvabex.payment.model.bean.ProductSubmitOrderBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import okhttp3.RequestBody

/**
 * queryPayStatus needs a non-null trade number, while initCashier accepts null, in which case
 * Retrofit leaves the paySourceId parameter out of the URL.
 */
interface ProductPayApi {

    //=================================================商品=============================================
    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/order/submitOrder")
    suspend fun submitOrder(@Body requestBody: RequestBody?): KsResponse<ProductSubmitOrderBean>?

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/order/toConfirm")
    suspend fun confirmOrder(@Body requestBody: RequestBody?): KsResponse<ProductConfirmOrderBean>?

    @Headers("Content-Type:application/json; charset=UTF-8")
    @POST("/ledu/pay/unifiedPay")
    suspend fun unifiedPay(@Body requestBody: RequestBody?): KsResponse<ProductPayBean>?

    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/pay/queryPayStatus")
    suspend fun queryPayStatus(@Query("tradeNo") tradeNo: String): KsResponse<PayResultBean>?

    @Headers("Content-Type:application/json; charset=UTF-8")
    @GET("/ledu/pay/initCashier")
    suspend fun initCashier(@Query("paySourceId") paySourceId: String?): KsResponse<ProductPayListBean>?

}
