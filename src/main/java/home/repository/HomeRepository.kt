/*
 * Suspend calls that fetch the home screen's data, each giving its bean wrapped in a KsResult.
 * Paging comes in two kinds: tabContentList takes a Long page along with a tab name and id, while
 * the discover and expand calls take an Int page and pageSize.
 */
package home.repository

import com.ks.belvabex.base.bean.expand.HomeExpand
import com.ks.belvabex.home.model.bean.AlbumCourseResult
import com.ks.belvabex.home.model.bean.HomeAppConfigBean
import com.ks.belvabex.home.model.bean.HomeCardDetailResult
import com.ks.belvabex.home.model.bean.HomeHasBuyCourse
import com.ks.belvabex.home.model.bean.HomeLayoutResult
import com.ks.belvabex.home.model.bean.HomePlanResult
import com.ks.belvabex.home.model.bean.HomeRecCourseInfo
import com.ks.belvabex.home.model.bean.HomeRecResult
import com.ks.belvabex.home.model.bean.HomeUncompletedDialogBean
import com.ks.belvabex.home.model.bean.HomeUserCourseInfo
import com.ks.frame.net.bean.KsResult

interface HomeRepository {
    /**
     * Here id and page are Long, unlike the Int paging of getNewHomeDiscoverCourse,
     * getHomeDiscoverCourse and getHomeExpand.
     */
    suspend fun tabContentList(tabName: String?, id: Long, page: Long): KsResult<HomeCardDetailResult>

    suspend fun appConfig(): KsResult<HomeAppConfigBean>

    suspend fun getHasBuyCourse(): KsResult<HomeHasBuyCourse>

    suspend fun planCourseList(): KsResult<HomePlanResult>

    suspend fun getHomeRecCourse(): KsResult<HomeRecCourseInfo>

    /**
     * Takes the same paging as getHomeDiscoverCourse but adds a tabName and returns a
     * HomeRecResult instead of a HomeLayoutResult.
     */
    suspend fun getNewHomeDiscoverCourse(tabName: String?, page: Int, pageSize: Int): KsResult<HomeRecResult>

    suspend fun getHomeUserCourse(): KsResult<HomeUserCourseInfo>

    suspend fun getUncompleteCourse(id: Long): KsResult<HomeUncompletedDialogBean>

    suspend fun getHomeDiscoverCourse(page: Int, pageSize: Int): KsResult<HomeLayoutResult>

    suspend fun getHomeExpand(page: Int, pageSize: Int): KsResult<HomeExpand>

    suspend fun planAlbumList(): KsResult<AlbumCourseResult>
}
