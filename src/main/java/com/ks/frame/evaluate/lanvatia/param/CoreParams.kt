/*
 * Contract for building the type-specific core object that the request builders nest under their
 * request key.
 */
package com.ks.frame.evaluate.lanvatia.param

import org.json.JSONException
import org.json.JSONObject

internal interface CoreParams {
    @Throws(JSONException::class)
    fun coreParams(coreType: String, evaluateContent: String): JSONObject
}
