/*
 * Declares paged order-list loading: one call for a first page, one for more pages.
 */
package com.ks.belvabex.product.viewmodel

import com.ks.frame.mvvm.BaseViewModel

abstract class ProductOrderListViewModel: BaseViewModel(){
    abstract fun getMineOrderList(pageIndex: Int, pageSize: Int)
    abstract fun getMineOrderMoreList(pageIndex: Int, pageSize: Int)
}
