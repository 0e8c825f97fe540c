/*
 * Holds one course module as a serializable data class whose answer part arrives as a loose map
 * and is turned into a typed AnswerModule each time it is read.
 */
package com.ks.belvabex.course.model.bean

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ModuleInfoModel(
	val id: String = "",
	val unitId: String? = null,
	val name: String? = null,
	val type: String? = null,
	val status: Int = -1,
	val sort: Int = -1,   // 排序字段
	val multipleModule: MultipleModule? = null,
	val pictureBooksModule: PictureBooksModule? = null,
	val videoModule: VideoModule? = null,
	val prefixLocalPath: String? = null,
	@field:SerializedName("answerModule")
	val answerModuleAll: Map<String, Any>? = null,
	val taskModule: TaskModule? = null,
	val createTime: String? = null,
	val updateTime: String? = null,
	val displayType: Int? = null,
	val h5Url : String? = null
) : Serializable {
	/**
	 * Each read builds a new object, so changes made to a returned AnswerModule are not kept.
	 */
	val answerModule : AnswerModule?
		get() {
			// Converts the raw map into an AnswerModule by a JSON round trip through one Gson instance
			val answerModule = answerModuleAll?.let {
				val t: AnswerModule = GsonBuilder().create().run { fromJson(toJson(it), AnswerModule::class.java) }
				t
			}

			// Re-serializes the whole map, so moduleDataForH5 keeps keys that AnswerModule does
			// not declare.
			answerModule?.moduleDataForH5 = answerModuleAll?.let { GsonBuilder().create().toJson(it) }

			return answerModule
		}
}
