/*
 * Holds one pay type's name, title, icon URL, payType and sort value, all nullable and null until
 * set.
 */
package com.ks.component.pay.model

import androidx.annotation.Keep

@Keep
class PayTypeBean {
    var name: String? = null
    var title: String? = null
    var iconUrl: String? = null
    var payType: Int? = null
    var sort: Int? = null
}
