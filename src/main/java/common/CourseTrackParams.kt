package common

import org.json.JSONObject

/**
 * Track-event fields of the course pages, put under the snake-case keys the course detail page
 * also writes by hand ("learning_section", "course_id"); null values go in as empty strings.
 */
fun JSONObject.putCourseId(value: String?) = apply { put("course_id", value.orEmpty()) }

fun JSONObject.putCourseNo(value: String?) = apply { put("course_no", value.orEmpty()) }

fun JSONObject.putExtra(value: String?) = apply { put("extra", value.orEmpty()) }

fun JSONObject.putLearningSection(value: String?) = apply { put("learning_section", value.orEmpty()) }

fun JSONObject.putLevelId(value: String?) = apply { put("level_id", value.orEmpty()) }

fun JSONObject.putPurchaseType(value: String?) = apply { put("purchase_type", value.orEmpty()) }

fun JSONObject.putResourceId(value: String?) = apply { put("resource_id", value.orEmpty()) }
