/*
 * Module type codes plus helpers that band a score into a Level, map question type codes to
 * EvalMode and Language, test options against the RIGHT status, and convert objects through a JSON
 * round trip.
 */
@file:JvmName("CourseMiddleModuleBeanKt")

package com.ks.belvabex.course.model.bean

import com.google.gson.GsonBuilder
import com.ks.frame.evaluate.EvalMode
import com.ks.frame.evaluate.Language

const val MODULE_TYPE_MULTI_PIC = "1"

/**
 * 看图讲故事
 */
const val MODULE_TYPE_PIC_BOOKS = "2"

/**
 * 看视频
 */
const val MODULE_TYPE_VIDEO = "3"

/**
 * 回答问题
 */
const val MODULE_TYPE_ANSWER_QUESTION = "4"

/**
 * 任务清单
 */
const val MODULE_TYPE_TASK_MANIFEST = "5"

/**
 * Ranges are read by position 0 to 3 and tested in order, and a missing one becomes 0..0; exactly
 * 100 yields LevelFull before the fourth range is tried, unless the third range already covers
 * 100.
 */
fun FollowScoreStandard.calculateLevel(score: Int): Level {
    val levels = this.level
    val failedLevel = levels?.firstOrNull()
    val passLevel = levels?.getOrNull(1)
    val betterLevel = levels?.getOrNull(2)
    val perfectLevel = levels?.getOrNull(3)
    return when {
          score in (failedLevel?.under ?: 0) .. (failedLevel?.upper ?: 0) -> Level.Level1
          score in (passLevel?.under ?: 0) .. (passLevel?.upper ?: 0) -> Level.Level2
          score in (betterLevel?.under ?: 0) .. (betterLevel?.upper ?: 0) -> Level.Level3
          score == 100 -> Level.LevelFull
          score in (perfectLevel?.under ?: 0) .. (perfectLevel?.upper ?: 0) -> Level.Level4
        else -> Level.Level1
    }
}

/**
 * Serializes with a fresh Gson, then parses the JSON as T, so fields are matched by their JSON
 * names.
 */
inline fun <reified T> Any.mapTo(): T { //要序列化的实体类
    return GsonBuilder().create().let {
        val json: String = it.toJson(this)
        it.fromJson<T>(json, T::class.java)
    }
}

fun QuestionInfo.evalMode() = when(followType) {
    1 -> EvalMode.SENTENCE
    2 -> EvalMode.WORD
    else -> EvalMode.PARAGRAPH
}

fun QuestionInfo.language() = when (languageType) {
    1 -> Language.Chinese
    else -> Language.English
}

fun QuestionOption.getId() = opId

fun QuestionOption.optionResult() = optionStatus == OptionStatus.RIGHT.status
