/*
 * Wraps a nullable list of HomeRecCourse entries as a Parcelable; the list itself may be null.
 */
package com.ks.belvabex.home.model.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import zx.KeepMarker

@KeepMarker
@SuppressLint("ParcelCreator")
@Parcelize
data class HomeRecCourseInfo(val productInfos: List<HomeRecCourse>?) : Parcelable
