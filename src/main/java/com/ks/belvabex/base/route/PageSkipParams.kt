package com.ks.belvabex.base.route

import json.JsonParser

data class PageSkipParams(
    val page: String?,
    val params: Map<String, Any?>?,
    val source: String? = null,
    val needLogin: Boolean? = false,
) {
    /**
     * Any serialization failure yields "{}", so callers always receive a JSON object string.
     */
    fun toJsonStr(): String {
        return  try {
            JsonParser.toJson(this)
        }catch (e:Exception){
            "{}"
        }

    }
}
