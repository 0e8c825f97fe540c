/*
 * Declares the address operations that a concrete ViewModel must supply: listing, adding, editing,
 * range checking, setting a default, fetching detail and deleting, with single addresses chosen by
 * a Long id.
 */
package com.ks.belvabex.product.viewmodel

import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.product.model.bean.ProductParamsAddressBean

abstract class ProductUserAddressViewModel : BaseViewModel() {

     /**
      * Every method here returns Unit, so implementations must deliver their results through their
      * own state.
      */
     abstract fun getUserAddressList()

    /**
     * 新增一个地址
     */
    abstract fun addUserAddress(paramsAddressBean: ProductParamsAddressBean)

    /**
     * 编辑地址
     */
    abstract fun updateUserAddress(paramsAddressBean: ProductParamsAddressBean)


    /**
     * 选中某个地址
     */
    abstract fun checkExpressRangeCheck(id: Long)

    abstract fun setUserDefaultAddress(id: Long, type: Int)

    /**
     * 删除某个地址
     */
    abstract fun getUserDeailAddress(id: Long)

    abstract fun deleteUserAddress(id: Long, type: Int)

}
