package com.ks.belvabex.product.model.bean

/**
 * ProductParamsAddressBean
 * @property type Int?
 * @property addrId Long?
 * @property receiver String?
 * @property mobile String?
 * @property provinceCode Int?
 * @property cityCode Int?
 * @property countyCode Int?
 * @property addr String?
 * @property defaults Boolean?
 */
class ProductParamsAddressBean {
    /**
     * Every field is nullable but starts at a placeholder (-1, empty string or false), so a fresh
     * instance holds no nulls until one is set.
     */
    var type: Int? = -1
    var addrId: Long? = -1
    var receiver: String? = ""
    var mobile: String? = ""
    var provinceCode: Int? = -1
    var provinceName: String? = ""
    var cityCode: Int? = -1
    var cityName: String? = ""
    var countyCode: Int? = -1
    var countyName: String? = ""
    var addr: String? = ""
    var defaults: Boolean? = false
}
