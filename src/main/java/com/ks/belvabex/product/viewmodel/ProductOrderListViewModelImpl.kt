/*
 * Loads a page of the user's orders from the repository inside viewModelScope and publishes the
 * outcome as a UI model through one of two LiveData streams. getMineOrderList feeds
 * orderListLiveData and getMineOrderMoreList feeds loadMoreLiveData. Both make the same repository
 * call and build their models the same way, so only the receiving stream differs. Observers read
 * the streams through the read-only LiveData properties.
 */
package com.ks.belvabex.product.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.product.model.bean.ProductMineOrderListItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.product2.ProductRepositoryImpl

class ProductOrderListViewModelImpl(private val productRepository: ProductRepositoryImpl) :
    ProductOrderListViewModel() {

    data class ProductMineOrderListItemUIModel(
        val success: Boolean = false,
        val productMineOrderListItemBeanList: List<ProductMineOrderListItemBean>? = null,
        val showError: String? = ""
    )

    data class ProductMineOrderLoadMoreUIModel(
        val success: Boolean = false,
        val productMineOrderListItemBeanList: List<ProductMineOrderListItemBean>? = null,
        val showError: String? = ""
    )

    /**
     * This is public and mutable, so other code can set values directly; mineOrderListLiveData
     * exposes the same object read-only.
     */
    val orderListLiveData = MutableLiveData<ProductMineOrderListItemUIModel>()
    val loadMoreLiveData = MutableLiveData<ProductMineOrderLoadMoreUIModel>()

    val mineOrderListLiveData: LiveData<ProductMineOrderListItemUIModel>
        get() = orderListLiveData

    val mineOrderLoadMoreLiveData: LiveData<ProductMineOrderLoadMoreUIModel>
        get() = loadMoreLiveData

    /**
     * Once the repository call returns, the result is published to orderListLiveData, and the
     * method itself returns without waiting for it.
     */
    override fun getMineOrderList(pageIndex: Int, pageSize: Int) {
        viewModelScope.launch {
            val result = productRepository.getMineOrderList(pageIndex, pageSize)
            // LiveData.value may only be set on the main thread, and this switch guarantees that
            // whatever dispatcher the repository call finishes on.
            withContext(Dispatchers.Main) {
                // A Success with isOk() true carries its data. An Error carries its exception
                // message, which may be null. Any other result posts nothing, so observers get no
                // update.
                if (result.isOk() && result is KsResult.Success) {
                    orderListLiveData.value = ProductMineOrderListItemUIModel(
                        success = true,
                        productMineOrderListItemBeanList = result.data,
                    )
                } else if (result is KsResult.Error) {
                    orderListLiveData.value = ProductMineOrderListItemUIModel(
                        success = false,
                        showError = result.exception.message
                    )
                }
            }
        }
    }

    /**
     * Uses the same repository call as getMineOrderList, so the two kinds of result reach separate
     * observers.
     */
    override fun getMineOrderMoreList(pageIndex: Int, pageSize: Int) {
        viewModelScope.launch {
            val result = productRepository.getMineOrderList(pageIndex, pageSize)
            withContext(Dispatchers.Main) {
                if (result.isOk() && result is KsResult.Success) {
                    loadMoreLiveData.value = ProductMineOrderLoadMoreUIModel(
                        success = true,
                        productMineOrderListItemBeanList = result.data,
                    )
                } else if (result is KsResult.Error) {
                    loadMoreLiveData.value = ProductMineOrderLoadMoreUIModel(
                        success = false,
                        showError = result.exception.message
                    )
                }
            }
        }
    }
}
