/*
 * Holds the app-wide frame setup. init accepts only an Application context, registers the delegate
 * and the global context, then rebuilds the page table and initializes each page with the same
 * arguments. getPage later looks pages up by each page's key().
 */
package app.init

import android.app.Application
import android.content.Context
import app.common.ContextHolder
import app.common.ContextProvider
import app.util7.AppContextSource

object FrameInitializer {

    private val pageCache = lazy { HashMap<Int, FramePage>() }

    val pageMap: HashMap<Int, FramePage>
        get() = pageCache.value

    fun getPage(position: Int): FramePage? = pageMap[position]

    fun init(context: Context, delegate: ContextProvider, debug: Boolean, baseUrl: String? = null, baseDomain: String? = null, pages: List<FramePage>? = null) {
        if (context !is Application) {
            throw IllegalArgumentException("LoginFrame- application is needed")
        }

        ContextHolder.instance.setDelegate(delegate)

        // 更新全局变量
        AppContextSource.context = context

        // 初始化页面
        if (pages != null) {
            pageMap.clear()
            for (page in pages) {
                // A later page with the same key replaces the earlier map entry, but init is still
                // called on both pages.
                pageMap[page.key()] = page
                page.init(context, delegate, debug, baseUrl, baseDomain)
            }
        }
    }
}
