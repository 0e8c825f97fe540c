package app.product

import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.product.ProductConfirmOrderBean
import com.ks.belvabex.base.bean.product.ProductSkuBean
import com.ks.belvabex.payment.model.bean.PayResultBean
import com.ks.belvabex.payment.model.bean.ProductPayBean
import com.ks.belvabex.payment.model.bean.ProductPayListBean
import com.ks.belvabex.payment.model.bean.ProductSubmitOrderBean

/**
 * The order and payment requests of the pay screen: submit an order, pay it, ask how the payment
 * ended, confirm an order and list the pay channels.
 */
interface PayRepository {
    suspend fun postSubmitOrder(
        productId: Int, addressId: Long, periodId: Long, orderType: Int, orderSource: String,
        orderChannel: String, flag: Boolean, skuList: MutableList<ProductSkuBean>, remark: String,
        buyWay: String, groupId: String, stageId: Long, couponId: String?
    ): KsResult<ProductSubmitOrderBean>

    suspend fun postSubmitPay(payType: Int, tradeInfo: String?, productId: Int, stageId: Long): KsResult<ProductPayBean>
    suspend fun queryPayResult(tradeNo: String): KsResult<PayResultBean>
    suspend fun confirOrder(productId: Long, skuList: String, stageId: Long, couponId: String?): KsResult<ProductConfirmOrderBean>
    suspend fun getPayList(tradeInfo: String): KsResult<ProductPayListBean>
}
