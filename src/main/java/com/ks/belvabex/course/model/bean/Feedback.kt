/*
 * Holds image and audio feedback for correct and wrong answers, each as a URL plus a local path,
 * and a status; all fields default to null.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

data class Feedback constructor(
    val correctFeedbackImgUrl: String? = null,
    val correctFeedbackImgLocalPath: String? = null,
    val correctFeedbackAudioUrl: String? = null,
    val correctFeedbackAudioLocalPath: String? = null,

    val errorFeedbackImgUrl: String? = null,
    val errorFeedbackImgUrlLocalPath: String? = null,
    val errorFeedbackAudioUrl: String? = null,
    val errorFeedbackAudioLocalPath: String? = null,

    val feedbackStatus: Int? = null,
) : Serializable
