/*
 * Holds one question's data as a single serializable value: text, type codes, option and image
 * lists, and media addresses, where most media fields come as a URL paired with a LocalPath field.
 * Int type codes such as status, questionType, stemType and optionType default to -1 when not
 * supplied, while isH5 defaults to 0 and languageType to 1. Most properties are read-only; the few
 * var ones can be changed after construction.
 */
package com.ks.belvabex.course.model.bean

import java.io.Serializable

/**
 * Being a data class, equals, hashCode and copy cover every constructor property, including the
 * var ones, so changing clickList or initPosition also changes hashCode. Java serialization of an
 * instance throws NotSerializableException if any non-null nested value, such as a QuestionOption,
 * ImageClickOption, Feedback or ButtonStyle, is of a class that is not Serializable.
 */
data class QuestionInfo(
    val id: Int? = 0,
    val list: MutableList<QuestionOption>? = null,
    val inspireAudioUrl: String? = null,
    val inspireAudioLocalPath: String? = null,
    val imageList: MutableList<ImageClickOption>? =null,
    val questionName: String? = null,
    val level: String? = null,
    val remark: String? = null,
    val status: Int = -1,
    val questionType: Int = -1,
    val stemType: Int = -1,
    val stem: String? = null,
    val stemMediaUrl: String? = null,
    val stemMediaLocalPath: String? = null,
    val stemImgUrl: String? = null,
    val stemEndImgUrl: String? = null,
    val stemEndImgLocalPath: String? = null,
    val stemImgSize: Int? = null,
    val stemImgLocalPath: String? = null,
    val optionType: Int = -1,
    val correctAnalyzingAudioUrl: String? = null,
    val correctAnalyzingAudioLocalPath: String? = null,
    val correctAnalyzingImgUrl: String? = null,
    val correctAnalyzingImgLocalPath: String? = null,
    val errorAnalyzingAudioUrl: String? = null,
    val errorAnalyzingAudioLocalPath: String? = null,
    val errorAnalyzingImgUrl: String? = null,
    var clickList: MutableList<Int>? = null,
    val questionImgUrl: String? = null,
    var initPosition: Int = -1,
    val questionCartoonUrl: String? = null,
    val errorAnalyzingImgLocalPath: String? = null,
    val stemOptionType: Int = -1,
    val questionStem: String? = null,

    /**
     * 是否是H5题型
     */
    val isH5: Int = 0,
    /**
     * H5地址
     */
    val h5Url: String? = null,
    /*
    * 语音打分-朗读，跟读*/
    val languageType: Int? = 1,
    val followType: Int? = null,
    val displayScoreStatus: Int? = null,
    val passType: Int? = null,
    val passScore: Int? = null,
    val maxErrorCount: Int? = null,
    val teleprompterStatus: Int? = null,
    val followScoreStandard: FollowScoreStandard? = null,
    val feedback: Feedback? = null,
    val ipImageStatus: Int? = null,
    val ipImageUrl: String? = null,
    val worksImgOneUrl: String? = null,
    val backgroundVideoUrl: String? = null,
    val supportScore: Int? = null,
    val scoreMode: Int? = null,
    val backgroundType: Int? = null,
    val backgroundImgUrl: String? = null,
    val backgroundColor: String? = null,
    val workName: String? = null,
    val buttonStyle: ButtonStyle? = null,
    val originalVideoUrl: String? = null,//原视频地址
    val partPattern: Int? = null,//作品整体音形式
    var prefixLocalPath: String? = null,
    //跟读考试录音环节：录音最大时长
    val audioMaxLength: Int? = null,
    var inspireCartoonUrl: String? = null,
    var tapeCartoonUrl: String? = null,
    var thinkAgainAudioUrl: String? = null,
    // 角色信息
    var character: String? = null,
    var aliVideoId: String? = null,
    ) : Serializable
