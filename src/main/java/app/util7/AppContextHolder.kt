package app.util7

import android.app.Application

/**
 * AppContextHolder - 应用上下文持有者
 *
 * 提供在无 Context 时获取 Application 的方法
 * 通过反射获取 ActivityThread.currentApplication()
 */
object AppContextHolder {

    private var application: Application? = null

    /**
     * 获取 Application
     */
    fun getApplication(): Application? {
        // Only a non-null Application is stored, so after a failed lookup the next call tries the
        // reflection again.
        if (application == null) {
            try {
                // 反射获取 currentApplication
                val clazz = Class.forName("android.app.ActivityThread")
                val method = clazz.getMethod("currentApplication")
                // A null result fails this cast and is caught below, which leaves the field null.
                application = method.invoke(null) as Application
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return application
    }
}
