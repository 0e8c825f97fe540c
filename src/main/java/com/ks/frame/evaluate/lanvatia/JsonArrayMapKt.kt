/*
 * Maps each element of a JSONArray through transformer in index order; getJSONObject throws if an
 * element is not an object.
 */
@file:JvmName("JSONKtxKtKt")

package com.ks.frame.evaluate.lanvatia

import org.json.JSONArray
import org.json.JSONObject

fun <T> JSONArray.map(transformer: (JSONObject) -> T): List<T> {
    val list = mutableListOf<T>()
    for (i in 0 until length()) {
        val jsonObject = getJSONObject(i)
        list.add(transformer(jsonObject))
    }
    return list
}
