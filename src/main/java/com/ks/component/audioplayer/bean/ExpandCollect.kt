package com.ks.component.audioplayer.bean

/**
 * Every field is nullable and may be absent; generated equals and copy cover all fields, including
 * labelList elements.
 */
data class ExpandCollect(
    val collectId:String?, // 专辑ID
    val collectName:String?, //专辑名
    val collectType:Int?, //专辑内容分类
    val contentNum:Int?,//专辑内容数量
    val lockType:Int?,//专辑锁类型
    val lockCondition:Int?,//专辑锁条件
    val auditionNum:Int?,//试听数量
    val updateFlag:Int?,//是否已更新
    val courseType:Int?,//课程类型
    val buttonTextFlag:Int?,//按钮文字类型
    val coverFlag:Int?,//专辑封面类型
    val periodId:String?,//专辑所属期ID
    val periodName:String?,//专辑所属期名
    val buttonText:String?,//按钮文字
    val coverUrl:String?,//专辑封面地址
    val coverName:String?,//专辑封面名称
    val labelList:List<String>?//专辑标签列表

    )
