/*
 * Base view model holding one homework UI model in LiveData: observers read it through getUiModel,
 * and subclasses write it through getMutableUiModel once requestHomeworkList has loaded data.
 */
package com.ks.belvabex.course.viewmodel.homework

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ks.frame.mvvm.BaseViewModel

abstract class CourseHomeworkViewModel : BaseViewModel() {

    private val uiModel = MutableLiveData<CourseHomeworkViewModelImpl.HomeWorkUIModel>()

    fun getUiModel(): LiveData<CourseHomeworkViewModelImpl.HomeWorkUIModel> = uiModel

    fun getMutableUiModel(): MutableLiveData<CourseHomeworkViewModelImpl.HomeWorkUIModel> = uiModel

    abstract fun requestHomeworkList(courseId: String, stageId: String)
}
