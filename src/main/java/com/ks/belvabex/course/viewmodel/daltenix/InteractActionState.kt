/*
 * Wraps one PicBooksInside with mutable display flags used by the interaction flow. Only
 * picBookInside is parcelled and compared, so the body flags reset after a parcel round-trip.
 */
package com.ks.belvabex.course.viewmodel.daltenix

import android.os.Parcelable
import com.ks.belvabex.course.model.bean.PicBooksInside
import kotlinx.parcelize.Parcelize

@Parcelize
data class InteractActionState(
    val picBookInside: PicBooksInside,
) : Parcelable {

    var isActive: Boolean = false
    var isActiveOver: Boolean = false
    var isShow: Boolean = false
    val id: String = picBookInside.key()
    val isDefaultShow: Boolean
        get() = (picBookInside.showStatus != null && picBookInside.showStatus == 1)
    /**
     * A showStatus of null, 0 or 2 counts as voice-shown, 1 as default-shown, and any other value
     * as neither.
     */
    val isVoiceShow: Boolean
        get() = picBookInside.showStatus == null
                || picBookInside.showStatus == 2
                || picBookInside.showStatus == 0
    val delayDuration: Int
        get() = picBookInside.delayedSeconds ?: 0

    var interactType = picBookInside.interactType()
}
