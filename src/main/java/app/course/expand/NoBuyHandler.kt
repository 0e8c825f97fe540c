/*
 * Chain step that reports NoBuy only when lockStatus is 1; null or any other value goes to parent,
 * and with no parent the callback is not called.
 */
package app.course.expand

import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState

class NoBuyHandler : ExpandCollectStep() {

    override fun applyLock(
        expandCollectContentLock: ExpandCollectContentLock,
        call: (ExpandCollectContentState) -> Unit
    ) {
        val lockStatus = expandCollectContentLock.lockStatus
        if (lockStatus == null || lockStatus != 1) {
            parent?.applyLock(expandCollectContentLock, call)
        } else {
            call.invoke(ExpandCollectContentState.NoBuy)
        }
    }
}
