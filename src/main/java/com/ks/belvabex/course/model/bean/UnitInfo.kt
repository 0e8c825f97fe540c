package com.ks.belvabex.course.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * @Description  单元信息
 */
@Parcelize
data class UnitInfo(
    val unitId: String? = null, //单元ID
    val unitName: String? = null,  //单元名称
    val unitTypeInfo: UnitTypeInfo? = null,  //单元详细信息
    val unitType: Int,  //单元类型
    var unitStatus: Int? = null, //单元是否解锁 0-已锁定 1-已解锁
    val starNum: Int,  //积累的星星数
    val learnStatus: Int? = 0, //单元是否完成 0-没完成 1-已完成
    val beginStatus: Int = BEGIN_ALL, //单元开课相关：1 任意开启课堂 2 老师开启课堂 3 关闭开课功能
    val settleStatus: Int = SETTLE_OPEN, //结算单元相关：1 开启结算 0 关闭结算
    var isNextUnitLocked: Boolean? = false   //下一个单元是否锁定 true-下一个单元锁定 false-下一个单元未锁定
): Parcelable{
    /**
     * Plain vals rather than const; beginStatus and settleStatus default to these.
     */
    companion object {

        //开课1 任意开启课堂 2 老师开启课堂 3 关闭开课功能
        val BEGIN_ALL = 1  //任意开启课堂
        val BEGIN_AT_LIST = 2  //老师开启课堂
        val BEGIN_CLOSED = 3  //关闭开课功能

        val SETTLE_OPEN = 1   //开启结算
        val SETTLE_CLOSED = 0   //关闭结算
    }

    /**
     * 判断当前单元是否正在学习
     */
    fun isCurrentLearning():Boolean{
        // True only when learnStatus is exactly 0 and the unit is unlocked; null counts as not
        // learning.
        return learnStatus != null && learnStatus == 0 && !isLocked()
    }

    /**
     * 单元是否锁定
     * @return true有锁定 false未锁定
     */
    fun isLocked():Boolean{
        // Only 0 locks the unit; a null unitStatus reads as unlocked.
        return unitStatus != null && unitStatus == 0
    }
}
