/*
 * Wraps each PayApi endpoint in a suspend function that returns a KsResult and passes its
 * arguments through unchanged. Every call runs inside safeApiCall and hands the raw KsResponse to
 * executeResponse, both inherited from RepositoryBase.
 */
package app.pay.repository

import app.token.RepositoryBase
import com.ks.component.pay.model.CreateOrderParam
import com.ks.component.pay.model.CreateOrderResult
import com.ks.component.pay.model.GetDoPayParam
import com.ks.component.pay.model.GetPayListParam
import com.ks.component.pay.model.GetPayStateParam
import com.ks.frame.net.bean.KsResult
import app.net2.NetClientConfig

class PayRepository: RepositoryBase() {

	/**
	 * Built from NetClientConfig.DEFAULT on first use, then shared by every method of this
	 * instance.
	 */
	private val api: PayApi by lazy {
		NetClientConfig.DEFAULT.create(PayApi::class.java)
	}

	/**
	 * 支付订单
	 */
	suspend fun createOrder(param: CreateOrderParam): KsResult<CreateOrderResult> = safeApiCall({
		executeResponse(api.createOrder(param))
	})

	/**
	 * 创建支付单
	 */
	suspend fun doPay(param: GetDoPayParam) = safeApiCall({
		executeResponse(api.doPay(param))
	})

	/**
	 * 订单列表
	 */
	suspend fun getMyOrderPayList(orderStatus: Int, pageNo: Int, pageSize: Int) = safeApiCall({
		executeResponse(api.getMyOrderPayList(orderStatus, pageNo, pageSize))
	})

	/**
	 * 获取支付方式
	 */
	suspend fun getPayTypeList(param: GetPayListParam) = safeApiCall({
		executeResponse(api.getPayTypeList(param))
	})

	/**
	 * 支付的状态
	 */
	suspend fun getPayState(orderNo: String, payType: String?) = safeApiCall({
		// Only this method builds its own request body, from orderNo and a payType that may be
		// null.
		executeResponse(api.getPayState(GetPayStateParam(orderNo, payType)))
	})

}
