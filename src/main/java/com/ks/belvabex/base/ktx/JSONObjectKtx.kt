/*
 * Copies a JSONObject into an insertion-ordered map, or reads a single key, giving null when the
 * key is absent.
 */
package com.ks.belvabex.base.ktx

import org.json.JSONObject

fun JSONObject.toMap(): Map<String, Any> = LinkedHashMap<String, Any>().also { map ->
    keys().forEach {
        map[it] = opt(it)
    }
}

fun JSONObject.getOrNull(key: String): Any? = if (has(key)) {
    this[key]
} else {
    null
}
