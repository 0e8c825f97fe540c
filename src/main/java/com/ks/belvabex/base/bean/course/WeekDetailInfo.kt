/*
 * Parcelable course week with theme fields and lessons; its method numbers the lessons from a
 * start and reports the position after the last one.
 */
package com.ks.belvabex.base.bean.course

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class WeekDetailInfo(
    val weekThemeId:Int?,
    val weekThemeName:String?,
    val weekThemeIcon:String?,
    val weekSort:Int?,
    val singleCourseInfos:List<SingleCourseInfo>?):Parcelable{

    /**
     * 从 prePosition 开始为每节课设置绝对位置，非空时回调下一个起始位置
     */
    fun getSingleCourseInfoList(prePosition: Int, lastIndex:(Int) -> Unit): List<SingleCourseInfo>? {
        val singleCourseInfoList= singleCourseInfos?.asSequence()?.mapIndexed { index, courseInfo ->
            courseInfo.pointLocalAbsolutePosition=prePosition+index
            courseInfo
        }?.toList()
        if(!singleCourseInfoList.isNullOrEmpty()){
            lastIndex(singleCourseInfoList.size+prePosition)
        }
        return singleCourseInfoList
    }
}
