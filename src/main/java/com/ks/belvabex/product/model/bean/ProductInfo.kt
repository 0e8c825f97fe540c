/*
 * Passes product listing details between Android components by flattening them into a Parcel and
 * rebuilding them. writeToParcel writes every field in a fixed order: strings directly, nullable
 * numbers behind a presence flag, then the SKU list as a count followed by each item.
 * Creator.createFromParcel reads them back in exactly that order. Adding, removing or reordering a
 * field on one side without the other shifts every later read and corrupts the object. The
 * companion exposes the creator under the name CREATOR, which the Parcelable mechanism looks up to
 * rebuild instances.
 */
package com.ks.belvabex.product.model.bean

import android.os.Parcel
import android.os.Parcelable

import com.ks.belvabex.base.bean.product.ProductSkuBean

import zx.KeepMarker

/**
 * As a data class, equals, hashCode and copy cover every constructor field, including skuParams.
 * Only the two cover URLs and shareUrl are var and can be reassigned after construction.
 */
@KeepMarker
data class ProductInfo(
    val activityType: Int?,
    var coverImageUrl: String?,
    var coverVideoUrl: String?,
    val enter: Int?,
    val full: Int?,
    val iconUrl: String?,
    val joinNumber: Int?,
    val limitTimePrice: String?,
    val limitTimePriceEndTime: Long?,
    val oldTerms: Int?,
    val productId: Long?,
    val periodId: Long?,
    val productLabel: String?,
    val productName: String?,
    val productNo: String?,
    val secondTitle: String?,
    val showPrice: String?,
    val startEnterTime: Long?,
    val termStartTime: Long?,
    val totalClassDay: Int?,
    val stageId: String?,
    val hasAids: Int?,
    var shareUrl: String?,
    val skuParams: MutableList<ProductSkuBean>,
) : Parcelable {
    companion object {
        const val ACTIVITY_NORMAL = 1
        const val ACTIVITY_LIMIT_PRICE = 2
        const val ACTIVITY_LIMIT_FREE = 3

        @JvmField
        val CREATOR: Parcelable.Creator<ProductInfo> = Creator()
    }

    class Creator : Parcelable.Creator<ProductInfo> {
        override fun createFromParcel(source: Parcel): ProductInfo {
            // Reads the presence flag first. Zero means null was written and no value follows; any
            // other value means the next int is the value. For example, activityType 2 arrives as
            // 1 then 2, so the flag is non-zero and 2 is read.
            val activityType: Int? = if (source.readInt() == 0) null else source.readInt()
            val coverImageUrl: String? = source.readString()
            val coverVideoUrl: String? = source.readString()
            val enter: Int? = if (source.readInt() == 0) null else source.readInt()
            val full: Int? = if (source.readInt() == 0) null else source.readInt()
            val iconUrl: String? = source.readString()
            val joinNumber: Int? = if (source.readInt() == 0) null else source.readInt()
            val limitTimePrice: String? = source.readString()
            // Long fields are read with readLong after the int flag, matching writeLong on the
            // writing side. Reading them as ints would misalign every field after this one.
            val limitTimePriceEndTime: Long? =
                if (source.readInt() == 0) null else source.readLong()
            val oldTerms: Int? = if (source.readInt() == 0) null else source.readInt()
            val productId: Long? = if (source.readInt() == 0) null else source.readLong()
            val periodId: Long? = if (source.readInt() == 0) null else source.readLong()
            val productLabel: String? = source.readString()
            val productName: String? = source.readString()
            val productNo: String? = source.readString()
            val secondTitle: String? = source.readString()
            val showPrice: String? = source.readString()
            val startEnterTime: Long? =
                if (source.readInt() == 0) null else source.readLong()
            val termStartTime: Long? = if (source.readInt() == 0) null else source.readLong()
            val totalClassDay: Int? = if (source.readInt() == 0) null else source.readInt()
            val stageId: String? = source.readString()
            val hasAids: Int? = if (source.readInt() == 0) null else source.readInt()
            val shareUrl: String? = source.readString()
            // The element count is written before the items. With a count of zero, repeat does
            // nothing and the result is an empty list.
            val cycleTimes = source.readInt()
            val skuParams = ArrayList<ProductSkuBean?>(cycleTimes)
            repeat(cycleTimes) {
                // Uses ProductInfo's class loader to resolve ProductSkuBean. readParcelable is
                // typed nullable, which is why the list holds ProductSkuBean?.
                skuParams.add(source.readParcelable<ProductSkuBean>(ProductInfo::class.java.classLoader))
            }
            // The cast relabels the nullable-element list as non-null without checking its
            // elements.
            @Suppress("UNCHECKED_CAST")
            return ProductInfo(
                activityType,
                coverImageUrl,
                coverVideoUrl,
                enter,
                full,
                iconUrl,
                joinNumber,
                limitTimePrice,
                limitTimePriceEndTime,
                oldTerms,
                productId,
                periodId,
                productLabel,
                productName,
                productNo,
                secondTitle,
                showPrice,
                startEnterTime,
                termStartTime,
                totalClassDay,
                stageId,
                hasAids,
                shareUrl,
                skuParams as MutableList<ProductSkuBean>
            )
        }

        /**
         * Allocates an array of nulls of the requested size, which Parcel fills when reading
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<ProductInfo?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Zero signals that the parcel carries no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable number is preceded by a flag: 0 for null, 1 when the value follows.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable Int fields write the flag and then the value with writeInt. For example, null
        // becomes the single int 0.
        if (activityType == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(activityType) }
        dest.writeString(coverImageUrl)
        dest.writeString(coverVideoUrl)
        if (enter == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(enter) }
        if (full == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(full) }
        dest.writeString(iconUrl)
        if (joinNumber == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(joinNumber) }
        dest.writeString(limitTimePrice)
        if (limitTimePriceEndTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(limitTimePriceEndTime)
        }
        if (oldTerms == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(oldTerms) }
        // Id and time fields are Longs, so they use writeLong after the flag, matching readLong on
        // the reading side.
        if (productId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(productId) }
        if (periodId == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeLong(periodId) }
        dest.writeString(productLabel)
        dest.writeString(productName)
        dest.writeString(productNo)
        dest.writeString(secondTitle)
        dest.writeString(showPrice)
        if (startEnterTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(startEnterTime)
        }
        if (termStartTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(termStartTime)
        }
        if (totalClassDay == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(totalClassDay) }
        dest.writeString(stageId)
        if (hasAids == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(hasAids) }
        dest.writeString(shareUrl)
        // The size must come before the items so the reader knows how many readParcelable calls to
        // make. Each item is written with the caller's flags.
        dest.writeInt(skuParams.size)
        skuParams.forEach {
            dest.writeParcelable(it, flags)
        }
    }
}
