/*
 * Abstract view model whose subclasses implement one lookup keyed by a trade number.
 */
package com.ks.belvabex.product.viewmodel

import com.ks.frame.mvvm.BaseViewModel

abstract class ProductLogisticsInfoViewModel : BaseViewModel() {
    abstract fun loadLogisticsInfo(tradeNo: String)
}
