package course.repository

import app.api.CourseApi
import app.token.RepositoryBase
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.expand.CollectSimpleLayout
import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock
import com.ks.belvabex.base.bean.expand.ExpandFloorInfo
import com.ks.belvabex.base.bean.expand.ExpandPeriodProduct
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Each ExpandService override wraps its matching public request method in safeApiCall, which
 * RepositoryBase supplies. The request methods call CourseApi directly and convert the call with
 * executeResponse, so callers that use them bypass the safeApiCall wrapping.
 */
class ExpandRepositoryImpl : RepositoryBase(), ExpandService {

    /**
     * 专题id获取数据 详情数据
     */
    suspend fun requestCollectSimpleInfo(collectId: String): KsResult<CollectSimpleLayout> = getService(CourseApi::class.java).getExpandCollect(collectId).executeResponse()

    /**
     * 专属id获取数据 详情数据
     */
    suspend fun requestCollectSingleInfo(collectId: String): KsResult<CollectSimpleLayout> = getService(CourseApi::class.java).getCollectSingle(collectId).executeResponse()

    /**
     * 专题产品id获取信息
     */
    suspend fun requestGetPeriodProductId(id:String): KsResult<ExpandPeriodProduct> =getService(CourseApi::class.java).getExpandProduct(id).executeResponse()

    /**
     * 专题页面分页展示数据
     */
    suspend fun requestPageCollectDetail(pageNo: Int, pageSize: Int, collectId:String?, labelName: String?): KsResult<ExpandFloorInfo> = getService(CourseApi::class.java)
            .requestPageCollectDetail(JSONObject().apply {
                // pageNo and pageSize always go into the body as JSON numbers, so a page of 1 with
                // size 20 sends {"pageNo":1,"pageSize":20,...}.
                put("pageNo", pageNo)
                put("pageSize", pageSize)
                // Both of these values may be null, and org.json removes the key when a null is
                // put. With collectId "a" and labelName null, the body has no labelName key at
                // all.
                put("collectId", collectId)
                put("labelName", labelName)
            }.toString().toRequestBody()).executeResponse()

    /**
     *  获取内容锁的信息
     */
    suspend fun requestVerifyContentLock(collectId:String,contentId:String): KsResult<ExpandCollectContentLock> = getService(CourseApi::class.java)
            .verifyExpandContentLock(JSONObject().apply {
                // Unlike the paging body, both ids are non-null Strings, so both keys are always
                // present in the lock check body.
                put("collectId", collectId)
                put("contentId", contentId)
            }.toString().toRequestBody()).executeResponse()

    /**
     * Loads detail via getCollectSingle, not getExpandCollect as fetchCollectLayoutById does.
     */
    override suspend fun fetchCollectLayout(collectId: String): KsResult<CollectSimpleLayout> = safeApiCall {
        requestCollectSingleInfo(collectId)
    }

    override suspend fun fetchPeriodProduct(id: String): KsResult<ExpandPeriodProduct> = safeApiCall {
        requestGetPeriodProductId(id)
    }

    override suspend fun pageCollectDetail(pageNo: Int, pageSize: Int, collectId: String?, labelName: String?): KsResult<ExpandFloorInfo> = safeApiCall {
        requestPageCollectDetail(pageNo, pageSize, collectId, labelName)
    }

    override suspend fun fetchCollectContentLock(collectId: String, contentId: String): KsResult<ExpandCollectContentLock> = safeApiCall {
        requestVerifyContentLock(collectId, contentId)
    }

    /**
     * This goes through getExpandCollect, a different endpoint from fetchCollectLayout, even
     * though both take the same collectId and return CollectSimpleLayout.
     */
    override suspend fun fetchCollectLayoutById(collectId: String): KsResult<CollectSimpleLayout> = safeApiCall {
        requestCollectSimpleInfo(collectId)
    }


}
