/*
 * Carries a homework item across Android Parcels: its stem audio (with duration and local path),
 * stem images, stem text, status values, ids and a list of WorkMediaDTO items. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in exactly the same order. Nullable Int and
 * Boolean fields are preceded by a 0/1 presence marker. Strings and string lists are written
 * directly. The media list is written as a marker, a count, and then each element through
 * WorkMediaDTO's own parcel methods.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

@KeepMarker
data class OfflineHomeWorkBean(
    val stemAudioUrlDuration: Int? = null,
    val stemAudioUrl: String? = null,
    val stemAudioUrlLocalPath: String? = null,
    val stemImageUrls: MutableList<String>? = null,
    val stemImageUrlsLocalPath: MutableList<String>? = null,
    val stemText: String? = null,
    val validServiceStatus: Boolean? = true,
    val commentStatus: Int? = 0,
    val workDesc: String? = null,
    val workId: String? = null,
    val stageId: String? = null,
    val courseId: String? = null,
    val workMediaDTOs: MutableList<WorkMediaDTO>? = null) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A lone 0 means null; otherwise 1 is followed by the value, so a duration of 45 writes 1
        // then 45.
        if (stemAudioUrlDuration == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(stemAudioUrlDuration)
        }
        dest.writeString(stemAudioUrl)
        dest.writeString(stemAudioUrlLocalPath)
        dest.writeStringList(stemImageUrls)
        dest.writeStringList(stemImageUrlsLocalPath)
        dest.writeString(stemText)
        if (validServiceStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean travels as an int after the presence marker: true becomes 1 and false
            // becomes 0.
            dest.writeInt(if (validServiceStatus) 1 else 0)
        }
        if (commentStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(commentStatus)
        }
        dest.writeString(workDesc)
        dest.writeString(workId)
        dest.writeString(stageId)
        dest.writeString(courseId)
        // A null list writes only 0; otherwise the output is 1, the size, then each element in
        // list order.
        if (workMediaDTOs == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(workMediaDTOs.size)
            workMediaDTOs.forEach {
                it.writeToParcel(dest, flags)
            }
        }
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OfflineHomeWorkBean> {

            override fun createFromParcel(source: Parcel): OfflineHomeWorkBean {
                // Arguments are read by position in constructor order, which matches the write
                // order in writeToParcel, so reordering either side shifts every later field.
                return OfflineHomeWorkBean(
                    (if (source.readInt() == 0) null else source.readInt()),
                    source.readString(),
                    source.readString(),
                    source.createStringArrayList(),
                    source.createStringArrayList(),
                    source.readString(),
                    (if (source.readInt() == 0) null else source.readInt() != 0),
                    (if (source.readInt() == 0) null else source.readInt()),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    source.readString(),
                    (if (source.readInt() == 0) null else source.readInt().let { size ->
                        ArrayList<WorkMediaDTO>(size).apply {
                            // Each element is rebuilt by WorkMediaDTO.CREATOR, which must consume
                            // exactly what WorkMediaDTO.writeToParcel wrote for that element.
                            repeat(size) {
                                this.add(
                                    WorkMediaDTO.CREATOR.createFromParcel(
                                        source
                                    )
                                )
                            }
                        }
                    })
                )
            }

            override fun newArray(size: Int): Array<OfflineHomeWorkBean?> = Array(size) { null }
        }
    }
}
