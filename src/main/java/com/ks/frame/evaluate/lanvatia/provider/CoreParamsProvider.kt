package com.ks.frame.evaluate.lanvatia.provider

import org.json.JSONException
import org.json.JSONObject

/**
 * 适配 core 参数
 */
interface CoreParamsProvider {
    /**
     * 设置core 参数
     */
    @Throws(JSONException::class)
    fun getCoreParams(coreType: String, evaluateContent: String): JSONObject
}
