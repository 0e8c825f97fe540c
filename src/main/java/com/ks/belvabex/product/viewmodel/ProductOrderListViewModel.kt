package com.ks.belvabex.product.viewmodel

import com.ks.frame.mvvm.BaseViewModel

/**
 * Load and reload share the same paging parameters, page number and page size.
 */
abstract class ProductOrderListViewModel: BaseViewModel(){
    abstract fun loadOrderList(pageNo: Int, pageSize: Int)
    abstract fun reloadOrderList(pageNo: Int, pageSize: Int)
}
