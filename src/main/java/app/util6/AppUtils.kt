/*
 * Static helpers report on the running app and device: the current process name, whether a fixed
 * package is installed, whether a service is running, and whether a shared visibility flag is set.
 * The process name is read from the kernel's per-process command line. On any read error it falls
 * back to the caller's package name, and isCurrentProcess compares against that result. The three
 * install checks each scan the whole installed-package list. No state is kept between calls.
 */
package app.util6

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Process
import app.activity2.ActivityTaskManager
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

open class AppUtils {
    companion object {
        fun getCurrentProcessName(pkgName: String): String {
            try {
                // pid即是进程id
                val pid = Process.myPid()
                // /proc/<pid>/cmdline holds the process name followed by NUL bytes, and readLine
                // keeps them. Trimming every char at or below a space strips those NULs along with
                // any whitespace.
                val reader =
                    BufferedReader(FileReader(File("/proc/$pid/cmdline")))
                var processName = reader.readLine()
                processName = processName.trim { it <= ' ' }
                reader.close()
                return processName
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
            // Reached after any exception, so the caller gets its own package name back. This
            // makes isCurrentProcess return true whenever the read fails.
            return pkgName
        }

        fun isQqInstalled(ctx: Context): Boolean {
            val pm = ctx.packageManager
            var isQQClientAvailable = false
            val pinfo = pm.getInstalledPackages(0) as List<PackageInfo>
            var i = 0
            val size = pinfo.size
            // Only packageName is compared, by exact equality, and the loop stops at the first
            // match. An empty list returns false. The two checks below use the same scan with a
            // different package name.
            while (i < size) {
                if ("com.tencent.mobileqq" == pinfo[i].packageName) {
                    isQQClientAvailable = true
                    break
                }
                i++
            }
            return isQQClientAvailable
        }


        fun isWeChatInstalled(ctx: Context): Boolean {
            val pm = ctx.packageManager
            var isWeChatInstalled = false
            val pinfo = pm.getInstalledPackages(0) as List<PackageInfo>
            var i = 0
            val size = pinfo.size
            while (i < size) {
                if ("com.tencent.mm" == pinfo[i].packageName) {
                    isWeChatInstalled = true
                    break
                }
                i++
            }
            return isWeChatInstalled
        }


        fun isWeiboInstalled(ctx: Context): Boolean {
            val pm = ctx.packageManager
            var isInstalled = false
            val pinfo = pm.getInstalledPackages(0) as List<PackageInfo>
            var i = 0
            val size = pinfo.size
            while (i < size) {
                if ("com.sina.weibo" == pinfo[i].packageName) {
                    isInstalled = true
                    break
                }
                i++
            }
            return isInstalled
        }


        /**
         * 检查服务是否在运行
         * @param mContext
         * @param className 判断的服务名字
         * @return true 在运行 false 不在运行
         */
        fun isServiceRunning(mContext: Context, className: String?): Boolean {
            var isRunning = false
            try {
                val activityManager = mContext
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val serviceList = activityManager
                    .getRunningServices(500)
                if (!(serviceList != null && serviceList.size > 0)) {
                    return false
                }
                var i = 0
                while (i < serviceList.size) {
                    if (serviceList[i] != null) {
                        if (serviceList[i].service != null) {
                            // This is a substring match: className "Sync" matches both
                            // "app.SyncService" and "app.SyncHelper". A null className throws
                            // here. Only SecurityException is caught, and that leaves the result
                            // false.
                            if (serviceList[i].service.className.contains(className!!)) {
                                isRunning = true
                                break
                            }
                        }
                    }
                    i++
                }
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
            return isRunning
        }

        fun isEnabled(): Boolean {
            val instance = ActivityTaskManager.instance.manager
            // A null value and a false value both give false.
            return instance.getVisibleLiveData().value == true
        }

        fun isCurrentProcess(pkgName: String): Boolean {
            // For example, in a process named "com.x:push" with pkgName "com.x", this returns
            // false. In the main process it returns true.
            return pkgName == getCurrentProcessName(pkgName)
        }
    }
}
