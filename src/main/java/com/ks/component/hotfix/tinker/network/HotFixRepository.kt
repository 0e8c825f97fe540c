package com.ks.component.hotfix.tinker.network

import com.ks.frame.net.bean.KsResult
import l.c.b.e
import l.t.c.g.f.a.b
import l.t.c.g.f.b.a
import s.a0_2
import s.g0

class HotFixRepository : a() {

    private fun getService() = b.n(HotFixAPIService::class.java)

    suspend fun queryTinkerPatchInfo(): KsResult<HotFixPatchBean> {
        return safeApiCall {
            executeResponse(getService().queryTinkerPatchInfo())
        }
    }

    suspend fun uploadPatchResult(md5: String, downloadSuccess: Boolean): KsResult<out Any?> {
        val `object` = e()
        `object`.put("md5", md5)
        if (downloadSuccess) {
            `object`.put("downloadResults", 1)
        } else {
            `object`.put("downloadResults", 0)
        }
        val jsonString = `object`.b()
        val body = g0.b(jsonString, a0_2.i.d("application/json; charset=utf-8"))
        return safeApiCall {
            executeResponse(getService().uploadPatchResult(body))
        }
    }

}
