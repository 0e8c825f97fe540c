package app.product

import app.token.RepositoryBase
import com.google.gson.Gson
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.product.ProductConfirmOrderBean
import com.ks.belvabex.base.bean.product.ProductSkuBean
import com.ks.belvabex.payment.model.bean.PayResultBean
import com.ks.belvabex.payment.model.bean.ProductPayBean
import com.ks.belvabex.payment.model.bean.ProductPayListBean
import com.ks.belvabex.payment.model.bean.ProductSubmitOrderBean
import belvabex.payment.api.ProductPayApi
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements PayRepository by turning each public call's arguments into a JSON request body and
 * sending it through ProductPayApi.
 */
class PayRepositoryImpl : RepositoryBase(), PayRepository {
    /**
     * Each private helper gets ProductPayApi from getService and passes the call's response to
     * executeResponse, which produces the KsResult; the public methods build the parameters and
     * choose the helper.
     */
    private suspend fun requestProductPayList(tradeInfo: String): KsResult<ProductPayListBean> {
        val service = getService(ProductPayApi::class.java)
        return executeResponse(service.initCashier(tradeInfo))
    }

    private suspend fun requestProductSubmitOrder(body: RequestBody): KsResult<ProductSubmitOrderBean> {
        val service = getService(ProductPayApi::class.java)
        return executeResponse(service.submitOrder(body))
    }

    private suspend fun requestProductSubmitPay(body: RequestBody): KsResult<ProductPayBean> {
        val service = getService(ProductPayApi::class.java)
        return executeResponse(service.unifiedPay(body))
    }

    private suspend fun requestProductonfirmOrder(body: RequestBody): KsResult<ProductConfirmOrderBean> {
        val service = getService(ProductPayApi::class.java)
        return executeResponse(service.confirmOrder(body))
    }

    private suspend fun safeQueryPayResult(tradeNo: String): KsResult<PayResultBean> {
        val service = getService(ProductPayApi::class.java)
        return executeResponse(service.queryPayStatus(tradeNo))
    }

    override suspend fun postSubmitOrder(
        productId: Int,
        addressId: Long,
        periodId: Long,
        orderType: Int,
        orderSource: String,
        orderChannel: String,
        flag: Boolean,
        skuList: MutableList<ProductSkuBean>,
        remark: String,
        buyWay: String,
        groupId: String,
        stageId: Long,
        couponId: String?
    ): KsResult<ProductSubmitOrderBean> {
        // The keys added below, and the skuParams array, make up the request body sent to
        // submitOrder.
        val params = JSONObject()
        params.put("addressId", addressId)
        params.put("orderType", orderType)
        params.put("orderSource", orderSource)
        params.put("orderChannel", orderChannel)
        // Gson turns the SKU list into a JSON string, and JSONArray parses it back, so skuParams
        // is sent as a nested array rather than a quoted string.
        params.put("skuParams", JSONArray(Gson().toJson(skuList)))
        params.put("remark", remark)

        params.put("periodId", periodId)
        params.put("stageId", stageId)
        // In org.json, putting a null value removes the key, so a null couponId leaves couponId
        // out of the body entirely.
        params.put("couponId", couponId)
        return safeApiCall {
            // toRequestBody with no media type encodes the JSON text as UTF-8 and sets no content
            // type on the body.
            val body = params.toString().toRequestBody()
            requestProductSubmitOrder(body)
        }
    }

    override suspend fun postSubmitPay(
        payType: Int, tradeInfo: String?,
        productId: Int,
        stageId: Long,
    ): KsResult<ProductPayBean> {
        val params = JSONObject()
        params.put("paySourceId", payType)
        params.put("tradeNo", tradeInfo)
        params.put("payType", productId)
        params.put("stageId", stageId)

        return safeApiCall {
            val body = params.toString().toRequestBody()
            requestProductSubmitPay(body)
        }
    }

    /**
     * The trade number goes unchanged to queryPayStatus, and safeApiCall wraps the call.
     */
    override suspend fun queryPayResult(tradeNo: String): KsResult<PayResultBean> {
        return safeApiCall {
            safeQueryPayResult(tradeNo)
        }
    }

    override suspend fun confirOrder(
        productId: Long,
        skuList: String,
        stageId: Long,
        couponId: String?,
    ): KsResult<ProductConfirmOrderBean> {
        val params = JSONObject()
        params.put("productId", productId)
        // skuList must already be a JSON array string. It is parsed here, before safeApiCall is
        // entered, so malformed text throws JSONException from this method instead of inside the
        // wrapped call.
        params.put("skuParams", JSONArray(skuList))
        params.put("stageId", stageId)
        params.put("couponId", couponId)
        return safeApiCall {
            val body = params.toString().toRequestBody()
            requestProductonfirmOrder(body)
        }
    }

    /**
     * Unlike the other public methods, this one is not wrapped in safeApiCall, and the let block
     * returns the KsResult from executeResponse unchanged.
     */
    override suspend fun getPayList(tradeInfo: String): KsResult<ProductPayListBean> {
        return requestProductPayList(tradeInfo).let {
            it
        }
    }
}
