/*
 * Carries one homework question's answer audio, result and identity, and converts it to and from
 * an Android Parcel. Each nullable non-string field travels as a presence int, where 0 means null,
 * followed by its value when present. Because of this, writeToParcel and createFromParcel must
 * handle the fields in the same order.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable
import util.FlaggedParcelWriter
import zx.KeepMarker

@KeepMarker
data class WorkQuestion(
    val answerAudioUrl: String? = null,
    val answerAudioUrlDuration: Int? = null,
    val answerResult: Boolean? = false,
    val questionId: Int? = 0,
    val questionType: Int? = 0,
    val workQuestionName: String? = null,
    var isPlaying: Boolean? = false
):Parcelable{
    companion object CREATOR : Parcelable.Creator<WorkQuestion> {
        override fun createFromParcel(parcel: Parcel): WorkQuestion {
            // Fields are read in constructor order. A zero presence flag yields null, so a field
            // written as null comes back null rather than taking its constructor default.
            return WorkQuestion(
                parcel.readString(),
                parcel.readInt().let { if (it ==0) null else parcel.readInt() },
                parcel.readInt().let { if (it ==0) null else parcel.readInt() !=0 },
                parcel.readInt().let { if (it ==0) null else parcel.readInt() },
                parcel.readInt().let { if (it ==0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if (it ==0) null else parcel.readInt() !=0 }
            )
        }
        override fun newArray(size: Int): Array<WorkQuestion?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(answerAudioUrl)
        // The reader expects a presence int before this value, so writeFlaggedInt is passed flag 1
        // for a non-null duration.
        answerAudioUrlDuration.let { if (it ==null) dest.writeInt(0) else FlaggedParcelWriter.writeFlaggedInt(dest,1,it) }
        answerResult.let {
            if (it ==null) dest.writeInt(0) else {
                dest.writeInt(1)
                // Booleans are stored as 1 or 0 after the presence flag, and createFromParcel
                // turns any nonzero value back into true.
                dest.writeInt(if (it) 1 else 0)
            }
        }
        questionId.let { if (it ==null) dest.writeInt(0) else FlaggedParcelWriter.writeFlaggedInt(dest,1,it) }
        questionType.let { if (it ==null) dest.writeInt(0) else FlaggedParcelWriter.writeFlaggedInt(dest,1,it) }
        dest.writeString(workQuestionName)
        isPlaying.let {
            if (it ==null) dest.writeInt(0) else {
                dest.writeInt(1)
                dest.writeInt(if (it) 1 else 0)
            }
        }
    }


}
