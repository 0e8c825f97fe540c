package com.ks.component.hotfix.tinker.network

import com.ks.frame.net.bean.KsResponse
import s.g0
import x.a0.a
import x.a0.f
import x.a0.k_2
import x.a0.o_2

interface HotFixAPIService {

    @f("/app/upgrade/hotUpdate")
    @k_2("Content-Type:application/json; charset=UTF-8")
    suspend fun queryTinkerPatchInfo(): KsResponse<HotFixPatchBean>

    @k_2("Content-Type:application/json; charset=UTF-8")
    @o_2("/app/upgrade/log")
    suspend fun uploadPatchResult(@a body: g0): KsResponse<out Any?>
}
