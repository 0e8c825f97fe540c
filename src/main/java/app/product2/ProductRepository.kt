/*
 * Declares the shop's suspend calls, each giving a KsResult around the reply bean, so they run
 * from a coroutine. Ids are typed differently from call to call: a product id is text in some and
 * a Long in confirOrder, and the address calls key on a Long addrId.
 */
package app.product2

import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.product.ProductConfirmOrderBean
import com.ks.belvabex.product.model.bean.CalteLioInfo
import com.ks.belvabex.product.model.bean.ProductAdreessCheckBean
import com.ks.belvabex.product.model.bean.ProductDefaultAddressBean
import com.ks.belvabex.product.model.bean.ProductInfo
import com.ks.belvabex.product.model.bean.ProductInsertAddressBean
import com.ks.belvabex.product.model.bean.ProductLogisticsInfoBean
import com.ks.belvabex.product.model.bean.ProductMineOrderListItemBean
import com.ks.belvabex.product.model.bean.ProductParamsAddressBean
import com.ks.belvabex.product.model.bean.ProductRegisterSuccessBean

/**
 * The shop's requests: product, order confirmation, addresses, orders and logistics.
 */
interface ProductRepository {
    suspend fun getCalteLio(productId: String): KsResult<List<CalteLioInfo>>
    suspend fun getDefaultAddress(): KsResult<ProductDefaultAddressBean>
    /**
     * The SKU choice goes as one string; stageId is text while periodId is a Long, and couponId
     * may be null.
     */
    suspend fun confirOrder(productId: Long, skuParams: String, stageId: String, periodId: Long, couponId: String?): KsResult<ProductConfirmOrderBean>
    /**
     * Delete and set-default both take the address id plus an int type, and their reply data is
     * untyped.
     */
    suspend fun deleteUserAddress(addrId: Long, type: Int): KsResult<Any>
    suspend fun addUserAddress(bean: ProductParamsAddressBean): KsResult<ProductInsertAddressBean>
    suspend fun updateUserAddress(bean: ProductParamsAddressBean): KsResult<Any>
    suspend fun setUserDefaultAddress(addrId: Long, type: Int): KsResult<Any>
    suspend fun getProductInfo(productId: String): KsResult<ProductInfo>
    /**
     * periodId is an Int here, unlike confirOrder's Long.
     */
    suspend fun getRegisterSuccess(productId: String, stageId: String, periodId: Int): KsResult<ProductRegisterSuccessBean>
    suspend fun checkExpressRangeCheck(addrId: Long): KsResult<ProductAdreessCheckBean>
    suspend fun getUserAddressList(): KsResult<List<ProductDefaultAddressBean>>
    /**
     * pageNum and pageSize pick one page of the user's orders.
     */
    suspend fun getMineOrderList(pageNum: Int, pageSize: Int): KsResult<List<ProductMineOrderListItemBean>>
    suspend fun getLogisticsInfo(orderId: String): KsResult<ProductLogisticsInfoBean>
    suspend fun getUserDetailAddress(addrId: Long): KsResult<ProductDefaultAddressBean>
}
