/*
 * Abstract contract for the home screen's view model, declaring stage-lock state and data-loading
 * operations for subclasses.
 */
package com.ks.belvabex.home.viewModel

import com.ks.frame.mvvm.BaseViewModel

abstract class HomeActivityViewModel : BaseViewModel() {
    abstract val isStageLocked: Boolean
    abstract fun checkSecondLogin()
    abstract fun refreshData()
    abstract fun loadUncompletedCourse(stageId: Long)
}
