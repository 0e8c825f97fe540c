package com.ks.belvabex.product.viewmodel

import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.product.model.bean.ProductParamsAddressBean

abstract class ProductUserAddressViewModel : BaseViewModel() {

     abstract fun loadAddressList()

    /**
     * 新增一个地址
     */
    abstract fun addAddress(productParamsAddressBean: ProductParamsAddressBean)

    /**
     * 编辑地址
     */
    abstract fun updateAddress(productParamsAddressBean: ProductParamsAddressBean)


    /**
     * 选中某个地址
     */
    abstract fun selectAddress(addrId: Long)

    /**
     * Like selectAddress, but also hands a type value to the implementation.
     */
    abstract fun selectAddressWithType(addrId: Long, type: Int)

    /**
     * 删除某个地址
     */
    abstract fun deleteAddress(addrId: Long)

    /**
     * Like deleteAddress, with the same extra type value.
     */
    abstract fun deleteAddressWithType(addrId: Long, type: Int)

}
