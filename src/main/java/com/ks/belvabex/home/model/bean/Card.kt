/*
 * Holds one home-page card and lets Android components pass it around as a Parcelable.
 * writeToParcel and CREATOR.createFromParcel share one field order. Each nullable Int is stored as
 * a presence flag (0 for null, 1 for present) followed by its value, while strings and the string
 * list are written directly. The boolean helpers turn the integer codes into yes/no answers and
 * treat null as false.
 */
package com.ks.belvabex.home.model.bean

import android.os.Parcel
import android.os.Parcelable

import zx.KeepMarker

/**
 * 首页卡片
 */
@KeepMarker
data class Card(val contentId: String?, //作为唯一标识处理
                val cardContentType: Int?,//1:视频 2:网页 3:音频专辑
                val productId: String?,//专辑Id
                val cover: String?,//图片地址
                val link: String?,//点击专辑-跳转地址
                val title: String?,//标题
                val subTitle: String?,//副标题
                val totalNumberDesc: String?,
                val tryStatus: Int?,//0 不是试学专辑  1是试学专辑
                val freeType: Int?,//0收费 1免费
                val sort: Int?,//排序
                val index: Int?,//专辑在首页第几个位置显示
                val iconList: List<String>?,//角标文案
) : Parcelable {

    /**
     * Codes for cardContentType: isProduct tests the video code 1 and isWeb tests the web code 2.
     */
    companion object {

        //1 视频
        const val CARD_CONTENT_TYPE_VIDEO = 1

        //2 网页
        const val CARD_CONTENT_TYPE_web = 2

        //3 专辑
        const val CARD_CONTENT_TYPE_AUDIO_ALBUM = 3

        /**
         * JvmField exposes CREATOR as a static field, which the Android framework looks up by name
         * to rebuild Card instances.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Card> = object : Parcelable.Creator<Card> {

            override fun createFromParcel(`in`: Parcel): Card {
                // Kotlin evaluates named arguments in the order written, so these reads follow
                // writeToParcel exactly. For a nullable Int, the first readInt is the flag and the
                // second is read only when the flag is nonzero; for example, a stored 1 then 3
                // gives cardContentType 3.
                return Card(
                    contentId = `in`.readString(),
                    cardContentType = if (`in`.readInt() == 0) null else `in`.readInt(),
                    productId = `in`.readString(),
                    cover = `in`.readString(),
                    link = `in`.readString(),
                    title = `in`.readString(),
                    subTitle = `in`.readString(),
                    totalNumberDesc = `in`.readString(),
                    tryStatus = if (`in`.readInt() == 0) null else `in`.readInt(),
                    freeType = if (`in`.readInt() == 0) null else `in`.readInt(),
                    sort = if (`in`.readInt() == 0) null else `in`.readInt(),
                    index = if (`in`.readInt() == 0) null else `in`.readInt(),
                    iconList = `in`.createStringArrayList()
                )
            }

            override fun newArray(size: Int): Array<Card?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun hasTry(): Boolean {
        // Null or any value other than 1 gives false, so tryStatus 0 and a missing tryStatus both
        // mean not a trial album.
        return tryStatus?.let { it == 1 } ?: false
    }

    fun isFree(): Boolean {
        return freeType?.let { it == 1 } ?: false
    }

    fun isProduct(): Boolean {
        return cardContentType?.let { it == 1 } ?: false
    }

    fun isWeb(): Boolean {
        return cardContentType?.let { it == 2 } ?: false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(contentId)
        // The flag lets the reader tell null apart from a real 0. Reordering or dropping any write
        // here shifts every later field on read.
        if (cardContentType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cardContentType)
        }
        dest.writeString(productId)
        dest.writeString(cover)
        dest.writeString(link)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(totalNumberDesc)
        if (tryStatus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tryStatus)
        }
        if (freeType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(freeType)
        }
        if (sort == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sort)
        }
        if (index == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(index)
        }
        dest.writeStringList(iconList)
    }

}
