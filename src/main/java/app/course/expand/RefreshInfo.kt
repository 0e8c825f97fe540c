/*
 * Pairs a position with the content to refresh there; the content may be null.
 */
package app.course.expand

import com.ks.belvabex.base.bean.expand.ExpandCollectContent

data class RefreshInfo(
    val position: Int,
    var content: ExpandCollectContent?
)
