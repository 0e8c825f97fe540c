/*
 * Abstract view model declaring two requests keyed by product ID, implemented by subclasses.
 */
package com.ks.belvabex.product.viewmodel

import com.ks.frame.mvvm.BaseViewModel

abstract class ProductDetailViewModel : BaseViewModel() {
    abstract fun getCalteLioInfo(productId: String)
    abstract fun getProductInfo(productId: String)
}
