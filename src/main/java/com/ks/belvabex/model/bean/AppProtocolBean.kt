/*
 * Holds one protocol entry as a link and content pair, both null until assigned.
 */
package com.ks.belvabex.model.bean

import java.io.Serializable

class AppProtocolBean : Serializable {
    var link: String ?= null
    var content: String ?= null
}
