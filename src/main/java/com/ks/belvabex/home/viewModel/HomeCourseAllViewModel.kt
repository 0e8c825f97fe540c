package com.ks.belvabex.home.viewModel

import com.ks.frame.mvvm.BaseViewModel

abstract class HomeCourseAllViewModel :BaseViewModel(){
    /**
     * Every concrete subclass must implement this second-login check.
     */
    abstract fun checkSecondLogin()
}
