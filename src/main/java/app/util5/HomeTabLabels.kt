/*
 * Maps the application's current home tab to a label: HomeTab.Expand gives "Expanding", and
 * anything else, including null, gives "default".
 */
package app.util5

import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.bean.home.HomeTab

object HomeTabLabels {

    fun labelFor(tab: Any?): String = when (tab) {
        HomeTab.Expand -> "Expanding"
        else -> "default"
    }

    /** 当前首页 tab 对应的标签 */
    val tabLabel: String get() = labelFor(BaseAbsApplication.INSTANCE.currentTab)
}
