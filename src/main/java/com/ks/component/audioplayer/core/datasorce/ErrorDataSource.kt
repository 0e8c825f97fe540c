/*
 * Represents a source that failed to resolve. It carries an error code, a message, a cause and a
 * resource id, never reports itself playable, and uses type 5. Only the code, the message and
 * resId go through the Parcel, so the Throwable is lost on a round trip.
 */
package com.ks.component.audioplayer.core.datasorce

import android.os.Parcel
import android.os.Parcelable
import com.ks.component.audioplayer.utils.KsPlayerLogUtil

class ErrorDataSource(val code: Int? = null,
                      val msg: String? = null,
                      val error: Throwable? = null
) : DataSource{
    /**
     * Reads the code with readValue so that a null code survives, then msg and resId in
     * writeToParcel order; error is always null here.
     */
    constructor(parcel: Parcel?) : this(
        parcel?.readValue(Int::class.java.classLoader) as? Int,
        parcel?.readString(),
        null
        ) {
        resId = parcel?.readString()
    }

    constructor(resId: String, code: Int?, msg: String?, error: Throwable?) : this(code, msg, error) {
        this.resId = resId
    }

    override var audioAdList: List<AudioAdBean>? = null

    var resId: String? = null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(code)
        parcel.writeString(msg)
        parcel.writeString(resId)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun checkCanPlay(): Boolean {
        return false
    }

    override fun sourceType(): Byte {
        return 5
    }

    override fun toMap(): Map<String, Any> {
        return mapOf(
            "s_t" to 5.toByte(),
            "s_id" to (resId ?: ""),
            "error_msg" to (msg ?: ""),
            "error_code" to (code ?: -1)
        )
    }

    override fun startProgress(): Long {
        return 0
    }

    override fun setStartProgress(startProgress: Long) {
        KsPlayerLogUtil.i("setStartProgress error")
    }

    override fun getKey(): String {
        // The key falls back from resId to the code as text, for example "404" when only code 404
        // is set, and then to an empty string.
        return resId ?: code?.toString() ?: ""
    }

    /**
     * The companion itself, named CREATOR, serves as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<ErrorDataSource> {
        override fun createFromParcel(parcel: Parcel?): ErrorDataSource {
            return ErrorDataSource(parcel)
        }

        override fun newArray(size: Int): Array<ErrorDataSource?> {
            return arrayOfNulls(size)
        }
    }

}
