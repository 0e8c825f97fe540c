/*
 * Value object carrying an app's APK path, package name, version, name and icon.
 */
package com.ks.ktx.bean

import android.graphics.drawable.Drawable

data class AppInfo(
    val apkPath:String,
    val packageName:String,
    val versionName:String,
    val versionCode:Long,
    val appName:String,
    val icon: Drawable
)
