/*
 * Loads logistics info for a trade number from the repository and turns each result into one UI
 * model on a LiveData, which the screen reads through getUiState. Nothing is emitted until
 * loadLogisticsInfo runs, and each matched result replaces the previous state.
 */
package com.ks.belvabex.product.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.product2.ProductRepositoryImpl
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.product.model.bean.ProductLogisticsInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProductLogisticsInfoViewModelImpl(private val productRepository: ProductRepositoryImpl) : ProductLogisticsInfoViewModel() {
    private val uiState = MutableLiveData<ProductLogisticsInfoUIModel>()

    override fun loadLogisticsInfo(tradeNo: String) {
        viewModelScope.launch {
            val logisticsInfoResult = productRepository.getLogisticsInfo(tradeNo)
            // MutableLiveData.value may only be set on the main thread, so the result is mapped
            // inside Dispatchers.Main.
            withContext(Dispatchers.Main) {
                // Branches are tried in order: an ok Success shows the data, a non-ok Success with
                // code 5000 shows the empty page, any other non-ok Success shows its message, and
                // a result matching none leaves uiState unchanged.
                if (logisticsInfoResult.isOk() && logisticsInfoResult is KsResult.Success)
                    uiState.value = ProductLogisticsInfoUIModel(success = true, showEmptyPage = false, productLogisticsInfoBean = logisticsInfoResult.data)
                // Code 5000 shows the empty page
                else if (!logisticsInfoResult.isOk() && logisticsInfoResult is KsResult.Success && logisticsInfoResult.code == 5000)
                    uiState.value = ProductLogisticsInfoUIModel(showEmptyPage = true, showError = logisticsInfoResult.message)
                else if (!logisticsInfoResult.isOk() && logisticsInfoResult is KsResult.Success)
                    uiState.value = ProductLogisticsInfoUIModel(showError = logisticsInfoResult.message)
                else if (logisticsInfoResult is KsResult.Error)
                    uiState.value = ProductLogisticsInfoUIModel(showError = logisticsInfoResult.exception.message)
            }
        }
    }

    /**
     * Exposed as read-only LiveData so only this class can set the state.
     */
    fun getUiState(): LiveData<ProductLogisticsInfoUIModel> = uiState

    data class ProductLogisticsInfoUIModel(
            val success: Boolean = false,
            val showEmptyPage: Boolean = false,
            val productLogisticsInfoBean: ProductLogisticsInfoBean? = null,
            val showError: String? = ""
    )
}
