/*
 * Fixed set of learning box kinds, each a singleton object that can be compared by identity.
 */
package com.ks.belvabex.course.viewmodel.expand

sealed class CourseLearnBoxState {
  object AudioBoxState : CourseLearnBoxState()
  object VideoBoxState : CourseLearnBoxState()
  object TextBoxState : CourseLearnBoxState()
  object UnknownBoxState : CourseLearnBoxState()
}
