package com.ks.component.hotfix.tinker.network

import android.os.Parcelable
import p.a.b.c

@c
data class HotFixPatchBean(
    var downLoadUrl: String,
    var md5: String
) : Parcelable
