package com.ks.belvabex.course.ui.fragment

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance

/** Events of the lesson that a question page waits for: the follow-sing page shows itself on StartAnswer. */
sealed class CourseEvent {
    object StartAnswer : CourseEvent()
}

/** Requests to a question page: ShowSubmitInfo has the follow-sing page take its submit step. */
sealed class CourseAction {
    object ShowSubmitInfo : CourseAction()
}

/** The lesson's in-process event stream; payload<T>() gives the events of type T posted from then on. */
class CourseEventBus {
    @PublishedApi
    internal val events = MutableSharedFlow<Any>(extraBufferCapacity = 8)

    fun post(event: Any) = events.tryEmit(event)

    inline fun <reified T> payload(): Flow<T> = events.filterIsInstance<T>()
}

val eventBus = CourseEventBus()
