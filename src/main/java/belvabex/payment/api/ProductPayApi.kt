package belvabex.payment.api

import com.ks.frame.net.bean.KsResponse
import com.ks.belvabex.base.bean.product.ProductConfirmOrderBean
import com.ks.belvabex.payment.model.bean.PayResultBean
import com.ks.belvabex.payment.model.bean.ProductPayBean
import com.ks.belvabex.payment.model.bean.ProductPayListBean
import com.ks.belvabex.payment.model.bean.ProductSubmitOrderBean
import u10.a_2
import u10.f_2
import u10.k_2
import u10.o_2
import u10.t_2
import zy.f0_2

/**
 * Every call suspends and may return null instead of a response, so callers must check for null.
 * The three order and pay calls take a request body that may be null. queryPayStatus needs a
 * non-null trade number, while initCashier accepts a null paySourceId.
 */
interface ProductPayApi {

    //=================================================商品=============================================
    @k_2("Content-Type:application/json; charset=UTF-8")
    @o_2("/ledu/order/submitOrder")
    suspend fun submitOrder(@a_2 requestBody: f0_2?): KsResponse<ProductSubmitOrderBean>?

    @k_2("Content-Type:application/json; charset=UTF-8")
    @o_2("/ledu/order/toConfirm")
    suspend fun confirmOrder(@a_2 requestBody: f0_2?): KsResponse<ProductConfirmOrderBean>?

    @k_2("Content-Type:application/json; charset=UTF-8")
    @o_2("/ledu/pay/unifiedPay")
    suspend fun unifiedPay(@a_2 requestBody: f0_2?): KsResponse<ProductPayBean>?

    @k_2("Content-Type:application/json; charset=UTF-8")
    @f_2("/ledu/pay/queryPayStatus")
    suspend fun queryPayStatus(@t_2("tradeNo") tradeNo: String): KsResponse<PayResultBean>?

    @k_2("Content-Type:application/json; charset=UTF-8")
    @f_2("/ledu/pay/initCashier")
    suspend fun initCashier(@t_2("paySourceId") paySourceId: String?): KsResponse<ProductPayListBean>?

}
