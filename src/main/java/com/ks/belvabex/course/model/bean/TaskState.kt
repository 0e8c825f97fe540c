package com.ks.belvabex.course.model.bean

/**
 * Only three object states exist, so when over TaskState needs no else.
 */
sealed class TaskState { //定义密封类model
    object CURRENT : TaskState() //定义当前状态
    object FINISHED : TaskState() //定义完成状态
    object LOCKED : TaskState() //定义锁住状态
}
