/*
 * Parcelable pair of home banner and card data; each defaults to null when left out of the
 * constructor.
 */
package com.ks.belvabex.home.model.bean

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import zx.KeepMarker

@KeepMarker
@SuppressLint("ParcelCreator")
@Parcelize
data class HomeRecResult(val homeBanner: HomeBanner? = null,
                         val homeCard: HomeCardList? = null) : Parcelable
