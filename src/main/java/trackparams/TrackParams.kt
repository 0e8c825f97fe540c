/*
 * Extension that stores a card content type on a tracking JSONObject.
 */
package trackparams

import org.json.JSONObject

fun JSONObject.withCardContentType(value: String? = null) = apply { put("cardContentType", value.orEmpty()) }
