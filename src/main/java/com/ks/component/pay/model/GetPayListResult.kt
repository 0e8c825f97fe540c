/*
 * Pairs a nullable paySource with a nullable list of PayTypeBean entries, both null until set.
 */
package com.ks.component.pay.model

import androidx.annotation.Keep

@Keep
class GetPayListResult{
    var paySource: String? = null
    var payTypeListQueryInfos: List<PayTypeBean>? = null
}
