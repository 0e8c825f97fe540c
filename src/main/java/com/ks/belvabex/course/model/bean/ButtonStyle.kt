/*
 * Serializable set of optional style URLs and colors for four button states: origin, play, record
 * and recording; every field may be null.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

data class ButtonStyle(
	val originButtonStyleUrl: String? = null,
	val originButtonColor: String? = null,
	val playButtonStyleUrl: String? = null,
	val playButtonColor: String? = null,
	val recordButtonStyleUrl: String? = null,
	val recordButtonColor: String? = null,
	val recordingButtonStyleUrl: String? = null,
	val recordingButtonColor: String? = null,
)
		: Serializable
