package com.ks.belvabex.base.bean.expand

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 页面参数
 */
@Parcelize
data class PointInfo(val moduleName: String, val elementName: String) : Parcelable
