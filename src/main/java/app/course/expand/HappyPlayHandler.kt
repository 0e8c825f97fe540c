/*
 * Chain step that reports HappyPlay only when lockStatus is 0; any other value, null included,
 * passes the lock and callback to parent, and with no parent the callback is never invoked.
 */
package app.course.expand

import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState

class HappyPlayHandler : ExpandCollectStep() {

    override fun applyLock(
        expandCollectContentLock: ExpandCollectContentLock,
        call: (ExpandCollectContentState) -> Unit
    ) {
        val lockStatus = expandCollectContentLock.lockStatus
        if (lockStatus == null || lockStatus != 0) {
            parent?.applyLock(expandCollectContentLock, call)
        } else {
            call.invoke(ExpandCollectContentState.HappyPlay)
        }
    }
}
