/*
 * Runs repository lookups for a product ID on the IO dispatcher, then switches to the main thread
 * to set an immutable state object into LiveData, with one stream per request. Each stream is
 * reachable both as a mutable field and as a read-only LiveData view of that same object, and
 * showLoading is set false on every value posted here.
 */
package com.ks.belvabex.product.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.product2.ProductRepositoryImpl
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.product.model.bean.CalteLioInfo
import com.ks.belvabex.product.model.bean.ProductInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductDetailViewModelImpl(private val productRepository: ProductRepositoryImpl) : ProductDetailViewModel() {

    data class CalteLioModel(val showLoading: Boolean, val showError: String?, val calteLioInfo: List<CalteLioInfo>?)

    data class ProductInfoModel(val showLoading: Boolean, val showError: String?, val productInfo: ProductInfo?)

    val productInfoState = MutableLiveData<ProductInfoModel>()
    val calteLioState = MutableLiveData<CalteLioModel>()

    val calteLioLiveData: LiveData<CalteLioModel>
        get() = calteLioState

    val productInfoLiveData: LiveData<ProductInfoModel>
        get() = productInfoState

    override fun getCalteLioInfo(productId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = productRepository.getCalteLio(productId)
            withContext(Dispatchers.Main) {
                // Only a successful result is published; any other result keeps the previous
                // value, so observers get no signal for a failure.
                if (result is KsResult.Success) {
                    calteLioState.value = CalteLioModel(false, null, result.data)
                }
            }
        }
    }

    override fun getProductInfo(productId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val result = productRepository.getProductInfo(productId)
            withContext(Dispatchers.Main) {
                if (result is KsResult.Success) {
                    productInfoState.value = ProductInfoModel(false, null, result.data)
                } else {
                    // A failed lookup yields a fixed error marker with null data, so observers can
                    // tell a failure apart from a success.
                    productInfoState.value = ProductInfoModel(false, "error", null)
                }
            }
        }
    }

}
