/*
 * Chainable JSONObject setters for tracking payloads: each with… call puts one key and returns the
 * same object through apply. Most camelCase keys store an empty string for null, while the
 * snake_case and configured-key setters fall back to a TrackPoint field. parseExposureParams uses
 * fastjson to read the p_exposure_params array back out of a JSON string.
 */
package app.util5

import org.json.JSONException
import org.json.JSONObject
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray

/**
 * orEmpty keeps null away from put: withJumpUrl(null) stores "jumpUrl" as an empty string.
 */
fun JSONObject.withJumpUrl(value: String? = null) = apply { put("jumpUrl", value.orEmpty()) }

fun JSONObject.withLevelId(value: String? = null) = apply { put("levelId", value.orEmpty()) }

fun JSONObject.withModuleName(value: String? = null) = apply { put("moduleName", value.orEmpty()) }

fun JSONObject.withModuleRange(value: String? = null) = apply { put("moduleRange", value.orEmpty()) }

fun JSONObject.withModuleType(value: String? = null) = apply { put("moduleType", value.orEmpty()) }

fun JSONObject.withUnitName(value: String? = null) = apply { put("unitName", value.orEmpty()) }

fun JSONObject.withPageId(value: String? = null) = apply { put("pageId", value.orEmpty()) }

fun JSONObject.withPageTitle(value: String? = null) = apply { put("pageTitle", value.orEmpty()) }

fun JSONObject.withParentIdDetail(value: String? = null) = apply { put("parentIdDetail", value.orEmpty()) }

fun JSONObject.withPeriodId(value: String? = null) = apply { put("periodId", value.orEmpty()) }

/**
 * Null falls back to TrackPoint.sourceName as read at call time, not to an empty string.
 */
fun JSONObject.withSnakeCourseId(value: String? = null) = apply { put("course_id", value ?: TrackPoint.sourceName) }

@Throws(JSONException::class)
fun JSONObject.withCourseName(value: String? = null) = apply { put("course_name", value ?: TrackPoint.eventId) }

@Throws(JSONException::class)
fun JSONObject.withCourseType(value: String? = null) = apply { put("course_type", value ?: TrackPoint.sourceType) }

fun JSONObject.withSnakePeriodId(value: String? = null) = apply { put("period_id", value ?: TrackPoint.pageName) }

@Throws(JSONException::class)
fun JSONObject.withPeriodName(value: String? = null) = apply { put("period_name", value ?: TrackPoint.sourceId) }

fun JSONObject.withAdvertId(value: String? = null) = apply { put("advertId", value.orEmpty()) }

fun JSONObject.withSnakeStageId(value: String? = null) = apply { put("stage_id", value ?: TrackPoint.pageId) }

fun JSONObject.withAlbumId(value: String? = null) = apply { put("albumId", value.orEmpty()) }

fun JSONObject.withPopupContent(value: String? = null) = apply { put("popupContent", value.orEmpty()) }

fun JSONObject.withBackType(value: String? = null) = apply { put("backType", value.orEmpty()) }

fun JSONObject.withPurchaseCourse(value: String? = null) = apply { put("purchaseCourse", value.orEmpty()) }

fun JSONObject.withCardId(value: String? = null) = apply { put("cardId", value.orEmpty()) }

fun JSONObject.withStageId(value: String? = null) = apply { put("stageId", value.orEmpty()) }

fun JSONObject.withCardType(value: String? = null) = apply { put("cardType", value.orEmpty()) }

fun JSONObject.withTabName(value: String? = null) = apply { put("tabName", value.orEmpty()) }

fun JSONObject.withContentId(value: String? = null) = apply { put("contentId", value.orEmpty()) }

fun JSONObject.withTabRange(value: String? = null) = apply { put("tabRange", value.orEmpty()) }

fun JSONObject.withContentStatus(value: String? = null) = apply { put("contentStatus", value.orEmpty()) }

@Throws(JSONException::class)
fun JSONObject.withConfiguredKeyI(value: String? = null) = apply { put(TrackPoint.unitId, value ?: TrackPoint.refPage) }

fun JSONObject.withContentType(value: String? = null) = apply { put("contentType", value.orEmpty()) }

@Throws(JSONException::class)
fun JSONObject.withConfiguredKeyJ(value: String? = null) = apply { put(TrackPoint.unitType, value ?: TrackPoint.refSource) }

fun JSONObject.withCourseId(value: String? = null) = apply { put("courseId", value.orEmpty()) }

/**
 * Any exception, such as one from malformed text, is caught and turned into null; a missing key
 * also gives null.
 */
fun String.parseExposureParams(): JSONArray? {
    return try {
        // If the field holds array text as a string, as withExposureParams writes it, fastjson's
        // getJSONArray parses that string into the array.
        JSON.parseObject(this).getJSONArray("p_exposure_params")
    } catch (e: Exception) {
        null
    }
}

/**
 * The key comes from TrackPoint.courseOrder and the fallback from TrackPoint.eventName.
 */
fun JSONObject.withConfiguredKeyH(value: String? = null) = apply { put(TrackPoint.courseOrder, value ?: TrackPoint.eventName) }

fun JSONObject.withElementName(value: String? = null) = apply { put("elementName", value.orEmpty()) }

fun JSONObject.withElementRange(value: String? = null) = apply { put("elementRange", value.orEmpty()) }

/**
 * Stored as plain text, not as a nested array; once the object is serialized, parseExposureParams
 * can turn it back into an array.
 */
fun JSONObject.withExposureParams(value: String? = null) = apply { put("p_exposure_params", value.orEmpty()) }

fun JSONObject.withElementType(value: String? = null) = apply { put("elementType", value.orEmpty()) }

fun JSONObject.withEventId(value: String? = null) = apply { put("eventId", value.orEmpty()) }

fun JSONObject.withEventName(value: String? = null) = apply { put("eventName", value.orEmpty()) }

fun JSONObject.withElementId(value: String? = null) = apply { put("elementId", value.orEmpty()) }
