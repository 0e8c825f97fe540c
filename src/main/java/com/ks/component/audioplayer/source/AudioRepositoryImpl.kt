/*
 * Fetches one page of a collection's detail by building a JSON body from the arguments, posting it
 * through AudioService and handing the response to executeResponse.
 */
package com.ks.component.audioplayer.source

import com.ks.component.audioplayer.bean.ExpandFloorInfo
import com.ks.frame.net.bean.KsResult
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import app.token.RepositoryBase

class AudioRepositoryImpl : RepositoryBase(), AudioRepository {

    override suspend fun pageCollectDetail(
        pageNo: Int, pageSize: Int, collectId: String?, labelName: String?
    ): KsResult<ExpandFloorInfo?> {
        return executeResponse(
            getService(AudioService::class.java).requestPageCollectDetail(JSONObject().let {
                it.put("pageNo", pageNo)
                it.put("pageSize", pageSize)
                // JSONObject.put with a null value removes the key, so a null collectId or
                // labelName is left out of the body.
                it.put("collectId", collectId)
                it.put("labelName", labelName)
                it.toString().toRequestBody()
            })
        )
    }
}
