/*
 * Declares the Retrofit endpoints for the payment flow: creating an order, creating a payment,
 * listing payment types, checking payment status and paging the user's order list. Every method is
 * a suspend function that returns the server reply wrapped in KsResponse, and PayRepository builds
 * the implementation and calls each one.
 */
package app.pay.repository

import com.ks.component.pay.model.CreateOrderParam
import com.ks.component.pay.model.CreateOrderResult
import com.ks.component.pay.model.DoPayResult
import com.ks.component.pay.model.GetDoPayParam
import com.ks.component.pay.model.GetOrderStatuResult
import com.ks.component.pay.model.GetPayListParam
import com.ks.component.pay.model.GetPayListResult
import com.ks.component.pay.model.GetPayStateParam
import com.ks.frame.net.bean.KsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface PayApi {

	/**
	 * The leading slash makes Retrofit resolve each path from the root of the base URL's host.
	 */
	@Headers(value = ["Content-Type:application/json; charset=UTF-8"])
	@POST("/ledu/trade/order/create")
	suspend fun createOrder(@Body param: CreateOrderParam): KsResponse<CreateOrderResult>

	@Headers(value = ["Content-Type:application/json; charset=UTF-8"])
	@POST("/ledu/trade/pay/create")
	suspend fun doPay(@Body param: GetDoPayParam): KsResponse<DoPayResult>

	/**
	 * Sends orderStatus, pageNo and pageSize as URL query parameters instead of a JSON body, and
	 * leaves the payload untyped as Any.
	 */
	@Headers("Content-Type:application/json; charset=UTF-8")
	@GET("/ledu/trade/order/list")
	suspend fun getMyOrderPayList(
		@Query("orderStatus") orderStatus: Int,
		@Query("pageNo") pageNo: Int,
		@Query("pageSize") pageSize: Int,
	): KsResponse<Any>

	@Headers("Content-Type:application/json; charset=UTF-8")
	@POST("/ledu/trade/pay/type/list")
	suspend fun getPayTypeList(@Body param: GetPayListParam): KsResponse<GetPayListResult>

	@Headers("Content-Type:application/json; charset=UTF-8")
	@POST("/ledu/trade/order/payStatus")
	suspend fun getPayState(@Body param: GetPayStateParam): KsResponse<GetOrderStatuResult>

}
