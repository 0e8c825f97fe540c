/*
 * Defines a closed set of three singleton view actions for exhaustive when matching.
 */
package com.ks.belvabex.course.viewmodel

/**
 * 视图层行为定义。
 */
sealed class ViewAction {
    object DefaultAction : ViewAction()
    object EmptyAction : ViewAction()
    object NoOpAction : ViewAction()
}
