/*
 * Moves a course zip download descriptor between Android components as a Parcelable. It holds the
 * full, incremental and base package URLs with their MD5 values, plus a version and unit ids.
 * writeToParcel and CREATOR.createFromParcel form one wire format, so any added or reordered field
 * must change in both, in the same order.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

@KeepMarker
data class CourseZipResourceBean(
    val isFull: Int,//是否预下載全量,0:否 1:是
    val unitIds: MutableList<Int>,//单元id列表
    val url: String?,//下载地址
    val version: Long,//课程版本号
    var md5Str: String,//zip包的md5
    var incrementUrl: String?,//增量包下载地址
    var incrementMd5Str: String?,//增量zip包的md5
    var baseZipUrl: String?,//全量包下载地址
    var baseMd5Str: String?,//全量zip包的md5
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CourseZipResourceBean> {

            override fun createFromParcel(source: Parcel): CourseZipResourceBean {
                val isFull=source.readInt()
                // The list is written as its size followed by each id, so unit ids [3, 7] become
                // 2, 3, 7, and this count tells how many ints to read next.
                val unitIdsSize = source.readInt()
                val unitIds = MutableList(unitIdsSize) {
                    source.readInt()
                }
                val url = source.readString()
                val version = source.readLong()
                // md5Str is non-null in this class and always written, so a null at this position
                // throws at the !! assertion.
                val md5Str = source.readString()!!
                val incrementUrl = source.readString()
                val incrementMd5Str = source.readString()
                val baseUrl = source.readString()
                val baseMd5Str = source.readString()
                return CourseZipResourceBean(isFull, unitIds, url, version, md5Str, incrementUrl, incrementMd5Str, baseUrl, baseMd5Str)
            }

            override fun newArray(size: Int): Array<CourseZipResourceBean?> {
               return arrayOfNulls<CourseZipResourceBean>(size)
            }
        }
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(isFull)
        dest.writeInt(unitIds.size)
        unitIds.forEach {
            dest.writeInt(it)
        }
        dest.writeString(url)
        dest.writeLong(version)
        dest.writeString(md5Str)
        dest.writeString(incrementUrl)
        dest.writeString(incrementMd5Str)
        dest.writeString(baseZipUrl)
        dest.writeString(baseMd5Str)
    }

}
