/*
 * Bundles the home app configuration and makes it Parcelable. Each nullable part is written as a
 * 0/1 presence flag. After its flag, ssl and system append their own parcel data and are rebuilt
 * through their own CREATORs, so the reader must consume the same sequence. audioPlatform is
 * non-null and written as a plain int.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

@KeepMarker
data class HomeAppConfigBean(
    val ssl: HomeAppConfigSSL?,
    var system: HomeAppConfigSystem?,
    var webConfig: Int? = 0,
    val audioPlatform: Int = 1
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HomeAppConfigBean> = object : Parcelable.Creator<HomeAppConfigBean> {
            override fun createFromParcel(`in`: Parcel): HomeAppConfigBean {
                // The default of 1 for audioPlatform does not apply here; the value read back is
                // whatever writeToParcel stored.
                return HomeAppConfigBean(
                    ssl = if (`in`.readInt() == 0) null else HomeAppConfigSSL.CREATOR.createFromParcel(`in`),
                    system = if (`in`.readInt() == 0) null else HomeAppConfigSystem.CREATOR.createFromParcel(`in`),
                    webConfig = if (`in`.readInt() == 0) null else `in`.readInt(),
                    audioPlatform = `in`.readInt()
                )
            }

            override fun newArray(size: Int): Array<HomeAppConfigBean?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // 写入 ssl 和 system 参数
        if (ssl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ssl.writeToParcel(dest, flags)
        }
        if (system == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // system is a var, so Kotlin cannot smart-cast it after the null check, and a safe
            // call is used instead.
            system?.writeToParcel(dest, flags)
        }
        // 写入 webConfig
        val webConfig = webConfig
        // The local copy of the mutable webConfig property lets this null check smart-cast it to
        // Int for writeInt.
        if (webConfig == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(webConfig)
        }
        dest.writeInt(audioPlatform)
    }
}
