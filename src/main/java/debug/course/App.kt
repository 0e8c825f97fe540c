/*
 * Application that starts Koin early in attachBaseContext, but only in the main process and only
 * when no Koin context exists yet. It then loads the bridge modules during initCore. The main
 * process is found by comparing the package name with the process name read from /proc. The shared
 * context holder is set in both initCore and onCreate.
 */
package debug.course

import android.app.Application
import android.content.Context
import android.os.Process
import android.util.Log
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.base.BaseAbsApplication
import app.bridge.modules
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import kotlin.properties.Delegates
import org.koin.core.context.startKoin
import org.koin.core.context.loadKoinModules
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import app.util7.AppContextHolder

class App : BaseAbsApplication {
    constructor(app: Application) : super()
    constructor() : super()

    override fun initCore() {
        super.initCore()
        // Koin初始化
        if (isMainProcess) {
            Log.e("dev","=========MainApplication  onCreate =======>>>>")
            loadKoinModules(modules)
        }
        super.onCreate()
        AppContextHolder.context = BaseApplication.context
    }

    /**
     * 读取当前进程名称
     * @return 进程名
     */
    private fun readProcessName(defaultPkgName: String): String {
        try {
            val file = File("/proc/${Process.myPid()}/cmdline")
            val reader = BufferedReader(FileReader(file))
            // Every character at or below space is trimmed, which removes trailing padding as well
            // as whitespace; if readLine returns null, the resulting exception is caught and the
            // default name is returned.
            val processName = reader.readLine().trim { it <= ' ' }
            reader.close()
            return processName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return defaultPkgName
    }

    override fun attachBaseContext(base: Context?) {
        // The fixed name is only a fallback for readProcessName when base is null.
        val pkgName = base?.packageName ?: "com.ks.belvabex"
        // When base is null the left side is null and the comparison fails, so Koin is not started
        // here.
        if (base?.packageName == readProcessName(pkgName)) { //判断是否为主进程
            // Skipped when org.koin.core.context.GlobalContext.getOrNull() is already set.
            if (org.koin.core.context.GlobalContext.getOrNull() == null) {
                val app = this
                startKoin {
                    // 可选日志实现，默认空实现
                    androidLogger()
                    // 注入 app Context
                    androidContext(base ?: app)
                }
            }
        }
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Overwrites the holder with this application instance after the base setup has run.
        AppContextHolder.context = this
    }

    companion object {
        var instance: BaseAbsApplication by Delegates.notNull()
    }
}
