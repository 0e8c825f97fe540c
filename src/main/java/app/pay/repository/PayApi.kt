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
import u10.a_2
import u10.f_2
import u10.k_2
import u10.o_2
import u10.t_2

interface PayApi {

	@k_2(value = ["Content-Type:application/json; charset=UTF-8"])
	@o_2("/ledu/trade/order/create")
	suspend fun createOrder(@a_2 param: CreateOrderParam): KsResponse<CreateOrderResult>

	@k_2(value = ["Content-Type:application/json; charset=UTF-8"])
	@o_2("/ledu/trade/pay/create")
	suspend fun doPay(@a_2 param: GetDoPayParam): KsResponse<DoPayResult>

	/**
	 * Filter and paging go as three separate named values rather than one parameter object, and
	 * the payload type is Any.
	 */
	@k_2("Content-Type:application/json; charset=UTF-8")
	@f_2("/ledu/trade/order/list")
	suspend fun getMyOrderPayList(
		@t_2("orderStatus") orderStatus: Int,
		@t_2("pageNo") pageNo: Int,
		@t_2("pageSize") pageSize: Int,
	): KsResponse<Any>

	@k_2("Content-Type:application/json; charset=UTF-8")
	@o_2("/ledu/trade/pay/type/list")
	suspend fun getPayTypeList(@a_2 param: GetPayListParam): KsResponse<GetPayListResult>

	/**
	 * The parameter is built in PayRepository.getPayState from an order number and an optional pay
	 * type.
	 */
	@k_2("Content-Type:application/json; charset=UTF-8")
	@o_2("/ledu/trade/order/payStatus")
	suspend fun getPayState(@a_2 param: GetPayStateParam): KsResponse<GetOrderStatuResult>

}
