package app.util7

import android.app.Application
import android.content.Context

/**
 * AppContextHolder - 应用上下文持有者
 *
 * 提供在无 Context 时获取 Application 的方法
 * 通过反射获取 ActivityThread.currentApplication()
 */
object AppContextHolder {

    private var app: Application? = null

    /** The Application as a Context, for callers that read it as a field; each lookup of getApplication() fills it. */
    @JvmField
    var context: Context? = null

    init {
        getApplication()
    }

    /** This holder, for callers that reach it through `instance`. */
    val instance: AppContextHolder
        get() = this

    /** The Application, for callers that read it as a property. */
    val application: Application?
        @JvmName("application") get() = getApplication()

    fun getContext(): Context? = getApplication()

    fun appContext(): Context? = getApplication()

    /**
     * 获取 Application
     */
    fun getApplication(): Application? {
        // Only a non-null Application is stored, so after a failed lookup the next call tries the
        // reflection again.
        if (app == null) {
            try {
                // 反射获取 currentApplication
                val clazz = Class.forName("android.app.ActivityThread")
                val method = clazz.getMethod("currentApplication")
                // A null result fails this cast and is caught below, which leaves the field null.
                app = method.invoke(null) as Application
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        context = app
        return app
    }
}
