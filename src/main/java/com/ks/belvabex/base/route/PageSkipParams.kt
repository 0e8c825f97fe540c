/*
 * Bundles a target page with its params, source and login flag, and serializes them to JSON,
 * returning "{}" on any exception.
 */
package com.ks.belvabex.base.route

import com.alibaba.fastjson.JSON

data class PageSkipParams(
    val page: String?,
    val params: Map<String, Any?>?,
    val source: String? = null,
    val needLogin: Boolean? = false,
) {
    fun toJsonStr(): String {
        return  try {
            JSON.toJSONString(this)
        }catch (e:Exception){
            "{}"
        }

    }
}
