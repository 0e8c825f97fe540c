/*
 * Empty abstract view model base that adds nothing to BaseViewModel.
 */
package com.ks.belvabex.course.viewmodel

import com.ks.frame.mvvm.BaseViewModel

abstract class CourseMiddleAnswerOpenChoiceViewModel : BaseViewModel() {
}
