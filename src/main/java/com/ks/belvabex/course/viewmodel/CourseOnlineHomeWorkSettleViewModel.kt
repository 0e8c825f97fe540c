/*
 * Declares the single homework settle operation that concrete view models implement on top of
 * BaseViewModel.
 */
package com.ks.belvabex.course.viewmodel

import com.ks.frame.mvvm.BaseViewModel

abstract class CourseOnlineHomeWorkSettleViewModel : BaseViewModel(){
    abstract fun settleHomeworkOnlineQuestion(courseId:String,workId:String,reviseQuestion:Boolean,stageId:String,userId:String)
}
