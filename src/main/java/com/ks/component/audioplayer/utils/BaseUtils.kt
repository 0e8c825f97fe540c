/*
 * Tells whether the app runs in its player process or its main process, using a process name
 * resolved once and cached in curProcessName. The name comes from ActivityManager's running
 * processes matched by pid, else from the process cmdline file, else from the package name. Both
 * checks share that cache.
 */
package com.ks.component.audioplayer.utils

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import java.io.BufferedReader
import java.io.File
import java.io.FileReader

object BaseUtils {

    private var curProcessName: String? = null

    /**
     * check if the process of player
     */
    fun isPlayerProcess(context: Context?): Boolean {
        val processName = this.getCurProcessName(context)
        // True only when the name contains ":player"; a null context gives an empty name and so
        // false.
        return if (!TextUtils.isEmpty(processName) && (processName?.contains(":player") == true)) {
            true
        } else {
            false
        }
    }

    private fun getCurProcessName(context: Context?): String? {
        when {
            // A null context returns an empty string without filling the cache.
            context == null -> {
                return ""
            }

            // Once cached, the name is returned on every later call, whatever context is passed.
            !TextUtils.isEmpty(curProcessName) -> {
                return this.curProcessName
            }

            else -> {
                val pid = android.os.Process.myPid()
                val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                // A failed lookup is printed and treated as no list, so the fallbacks below run.
                val runningAppProcesses = try {
                    mActivityManager.runningAppProcesses
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (null != runningAppProcesses) {
                    for (appProcess in runningAppProcesses) {
                        if (appProcess.pid == pid) {
                            this.curProcessName = (appProcess.processName)
                            break
                        }
                    }
                }
                when {
                    TextUtils.isEmpty(curProcessName) -> {
                        curProcessName = getProcessName()
                    }
                }
                when {
                    TextUtils.isEmpty(curProcessName) -> {
                        // The package name is the last fallback.
                        curProcessName = context.packageName
                    }
                }
                return curProcessName
            }
        }
    }

    private fun getProcessName(): String? {
        try {
            val file = File("/proc/" + android.os.Process.myPid() + "/" + "cmdline")
            val mBufferedReader = BufferedReader(FileReader(file))
            // Trimming drops characters at or below space, such as trailing NUL padding; any
            // failure, including a null readLine, returns null.
            val processName = mBufferedReader.readLine().trim { it <= ' ' }
            mBufferedReader.close()
            return processName
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return null
        }
    }


    fun isMainProcess(context: Context?) =
        context?.let {
            val processName = this.getCurProcessName(context)
            // Main means an exact match, so "com.app" matches its package but "com.app:player"
            // does not.
            !TextUtils.isEmpty(processName) && processName == context.packageName
        } ?: false

}
