package app.expand

import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock

/** The lock state fetched for one item of an extension audio collection. */
class PlayListEvent(val contentId: String, val lock: ExpandCollectContentLock?)
