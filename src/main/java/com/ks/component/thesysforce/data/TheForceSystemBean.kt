/*
 * Parcelable payload returned by the web-force update check: patch and full-package download URLs,
 * each with its MD5, plus route lists; every field is nullable and defaults to empty.
 */
package com.ks.component.thesysforce.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

//主要用于app包的更新
@Parcelize
class TheForceSystemBean() : Parcelable {
    var patchDownloadUrl: String? = ""//有增量包用增量包更新，没有则用packageDownloadUrl
    var packageDownloadUrl: String? = ""//全量安装包下载地址
    var patchMD5: String? = ""//增量包md5
    var packageMD5: String? = ""//全量包md5
    var useCache: List<String>? = listOf()//需要拦截的路由
    var map: Map<String, String>? = mapOf()//需要拦截的路由map
}
