/*
 * Chain step that reports NoCourseOver when lockStatus is 2; for any other value it first emits
 * HappyPlay and then hands the same lock and callback to parent, so the callback may fire twice.
 */
package app.course.expand

import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState

class CourseOverHandler : ExpandCollectStep() {

    override fun applyLock(
        expandCollectContentLock: ExpandCollectContentLock,
        call: (ExpandCollectContentState) -> Unit
    ) {
        val lockStatus = expandCollectContentLock.lockStatus
        // A null lockStatus takes the same HappyPlay-then-parent path.
        if (lockStatus == null || lockStatus != 2) {
            call.invoke(ExpandCollectContentState.HappyPlay)
            parent?.applyLock(expandCollectContentLock, call)
        } else {
            call.invoke(ExpandCollectContentState.NoCourseOver)
        }
    }
}
