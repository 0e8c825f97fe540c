/*
 * Groups protocol entries with an integer version that starts at zero.
 */
package com.ks.belvabex.model.bean

import java.io.Serializable

class ProtocolContentBean : Serializable{
    var appProtocol: MutableList<AppProtocolBean>? = null

    var appProtocolVersion = 0
}
