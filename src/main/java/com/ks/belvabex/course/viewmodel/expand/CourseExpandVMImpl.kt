package com.ks.belvabex.course.viewmodel.expand

import contract.ExpandCollectBaseMarker
import com.ks.frame.mvvm.BaseViewModel

/**
 * Has no members and only ties the base view model to ExpandCollectBaseMarker.
 */
internal class CourseExpandVMImpl : BaseViewModel(), ExpandCollectBaseMarker {

}
