package com.ks.belvabex.home.viewModel

import com.ks.frame.mvvm.BaseViewModel

abstract class HomeCourseAllViewModel :BaseViewModel(){
    /**
     * Every concrete subclass must implement this load of the recommended courses.
     */
    abstract fun loadRecCourses()
}
