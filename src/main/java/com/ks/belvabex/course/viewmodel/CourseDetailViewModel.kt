/*
 * Declares a search view model base whose subclasses must implement course package download and
 * entering a course stage.
 */
package com.ks.belvabex.course.viewmodel

import course.repository.SearchRepository

/**
 * The repository is only passed on to SearchViewModel; it is not kept here.
 */
abstract class CourseDetailViewModel(mSearchRepository: SearchRepository) :SearchViewModel(mSearchRepository){
    /*
     * 下载课程功能
     * hasBaseZip : 是否含有资源压缩包
     */
    abstract fun getCourseZip(courseId:Long, hasBaseZip :Boolean)

    /*
     * 进入关卡
     */
    abstract fun getCourseDetail(courseId:Long, stageId:String, courseNo:Int)
}
