/*
 * Chain step for statuses 3 and 4: 3 reports NoOpen carrying courseStartTime, 4 reports
 * NoSchedule, and anything else, null included, is passed to parent.
 */
package app.course.expand

import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState

class UnopenedCourseHandler : ExpandCollectStep() {


    override fun applyLock(
        expandCollectContentLock: ExpandCollectContentLock,
        call: (ExpandCollectContentState) -> Unit
    ) {
        val lockStatus = expandCollectContentLock.lockStatus
        if (lockStatus == null || lockStatus != 3) {
            if (lockStatus == null || lockStatus != 4) {
                parent?.applyLock(expandCollectContentLock, call)
            } else {
                call.invoke(ExpandCollectContentState.NoSchedule)
            }
        } else {
            // A missing courseStartTime becomes an empty string, so NoOpen always receives a
            // non-null value.
            call.invoke(
                ExpandCollectContentState.NoOpen(
                    expandCollectContentLock.courseStartTime ?: ""
                )
            )
        }
    }

}
