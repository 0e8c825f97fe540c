/*
 * Parcelable pair of non-null flags saying whether the pet study partner is downloaded and shown.
 */
package com.ks.belvabex.base.bean.course

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PetStudyPartnerBean(
    //是否需要下载
    val needDownload: Boolean,
    //是否需要展示
    val needShow: Boolean
) : Parcelable
