/*
 * Parcel helpers. parceDataSource picks a DataSource reader from a type byte, parcelableCreatorOf
 * builds a Parcelable.Creator that calls a Parcel-taking constructor by reflection, and
 * readMutableList reads a list using the element class's loader.
 */
package com.ks.component.audioplayer.utils

import android.os.Parcel
import android.os.Parcelable
import com.ks.component.audioplayer.bytedance.VidDataSource
import com.ks.component.audioplayer.core.datasorce.DataSource
import com.ks.component.audioplayer.core.datasorce.ErrorDataSource
import com.ks.component.audioplayer.core.datasorce.FileDataSource
import com.ks.component.audioplayer.core.datasorce.UrlDataSource

/**
 * Codes map 1 to URL, 2 to Vid, 3 to file and 5 to error sources. A null type or any other code,
 * such as 4, returns a new ErrorDataSource without reading the parcel, so its position does not
 * move.
 */
fun parceDataSource(type: Byte?, data: Parcel?): DataSource {
    return when (type?.toInt()) {
        3 -> {
            FileDataSource.createFromParcel(data)
        }

        2 -> {
            VidDataSource.CREATOR.createFromParcel(data)
        }

        1 -> {
            UrlDataSource.createFromParcel(data)
        }

        5 -> {
            ErrorDataSource.createFromParcel(data)
        }

        else -> {
            ErrorDataSource(0, "资源失败", null)
        }
    }
}

inline fun <reified T : Parcelable> parcelableCreatorOf() = object : Parcelable.Creator<T> {
    override fun createFromParcel(parcel: Parcel?): T {
        // T must declare a constructor taking exactly one Parcel; if it does not,
        // getDeclaredConstructor throws NoSuchMethodException.
        return T::class.java.getDeclaredConstructor(Parcel::class.java).newInstance(parcel)
    }

    override fun newArray(size: Int): Array<T?> {
        return arrayOfNulls(size)
    }
}

inline fun <reified T> Parcel.readMutableList(): MutableList<T> {
    // The cast is unchecked: elements are not checked against T. T's class loader is used to
    // resolve Parcelable elements.
    return readArrayList(T::class.java.classLoader) as MutableList<T>
}
