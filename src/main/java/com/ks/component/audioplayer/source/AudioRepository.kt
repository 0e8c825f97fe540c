/*
 * Declares the paged lookup of a collection's detail, wrapped in a KsResult.
 */
package com.ks.component.audioplayer.source

import com.ks.component.audioplayer.bean.ExpandFloorInfo
import com.ks.frame.net.bean.KsResult

interface AudioRepository {

    suspend fun pageCollectDetail(
        pageNo: Int, pageSize: Int, collectId: String?, labelName: String?
    ): KsResult<ExpandFloorInfo?>
}
