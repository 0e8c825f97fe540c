package com.ks.belvabex.course.viewmodel.expand

import app.course.expand.ExpandCollectMarker
import com.ks.frame.mvvm.BaseViewModel

/**
 * Has no members and only ties the base view model to ExpandCollectMarker.
 */
class CourseExpandVMImpl : BaseViewModel(), ExpandCollectMarker {

}
