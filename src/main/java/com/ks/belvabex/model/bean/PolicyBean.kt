/*
 * Carries policy content and link as a nullable data class compared by value.
 */
package com.ks.belvabex.model.bean

import java.io.Serializable

data class PolicyBean(
    var content: String?,
    var link: String?
) : Serializable
