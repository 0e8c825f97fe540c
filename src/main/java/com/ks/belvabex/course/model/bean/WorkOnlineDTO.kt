/*
 * Holds the result of an online correction (a wrong-question flag and count, a star rating and the
 * question list) and carries it through Parcel. The Parcel constructor reads fields in the order
 * writeToParcel writes them. isAnswered treats a null question list and an empty one alike as not
 * answered.
 */
package com.ks.belvabex.course.model.bean

import android.os.Parcel
import android.os.Parcelable
import zx.KeepMarker

/**
 * 批改（线上）
 */
@KeepMarker
data class WorkOnlineDTO(
    val exitWrongQuestions: Boolean? = false,//是否存在错题
    val workQuestions: List<WorkQuestion>? = null,//试题
    val workStar: Int? = 0,
    val wrongQuestionNum: Int? = 0,//错题数
) : Parcelable {
    // Each nullable value is preceded by a flag: 0 for null, 1 when a value follows
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else parcel.readInt() != 0 },
        parcel.readInt().let {
            // Questions are stored as a count followed by each one, decoded through
            // WorkQuestion.CREATOR, so WorkQuestion must read exactly what its writeToParcel
            // writes.
            if (it == 0) null else {
                val size = parcel.readInt()
                ArrayList<WorkQuestion>(size).apply {
                    repeat(size) { add(WorkQuestion.CREATOR.createFromParcel(parcel)) }
                }
            }
        },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() },
        parcel.readInt().let { if (it == 0) null else parcel.readInt() }
    )

    /**
     * 是否作答
     */
    fun isAnswered() = workQuestions.orEmpty().isNotEmpty()

    /**
     * Field order here has to match the Parcel constructor; a mismatch misaligns every value after
     * it.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (exitWrongQuestions == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (exitWrongQuestions) 1 else 0)
        }
        if (workQuestions == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // An empty list writes flag 1 and size 0, so it is restored as empty, not null, and
            // isAnswered still reports false for it.
            parcel.writeInt(workQuestions.size)
            for (question in workQuestions) {
                question.writeToParcel(parcel, flags)
            }
        }
        if (workStar == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(workStar)
        }
        if (wrongQuestionNum == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(wrongQuestionNum)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkOnlineDTO> {
        override fun createFromParcel(parcel: Parcel): WorkOnlineDTO {
            return WorkOnlineDTO(parcel)
        }

        override fun newArray(size: Int): Array<WorkOnlineDTO?> {
            return arrayOfNulls(size)
        }
    }

}
