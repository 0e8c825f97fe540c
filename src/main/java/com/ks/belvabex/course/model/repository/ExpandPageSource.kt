/*
 * Loads a collection's content for Paging 3 in pages of ten, filtered by label name, and passes
 * each page's result, collection and labels to the loadOver callback. Every item is stamped with
 * its page's collection object. Items are also gathered in the contents list, which is cleared
 * whenever the first page loads.
 */
package com.ks.belvabex.course.model.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.BaseAbsApplication
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import com.ks.belvabex.base.bean.expand.ExpandCollectInfo
import com.ks.belvabex.base.bean.expand.ExpandCollectLab
import course.repository.ExpandService

//楼层收藏内容分页查询
class ExpandPageSource(
    private val repositoryImpl: ExpandService,
    private val collectId : String?,
    private val labelName: String?,
    private val loadOver:(page:Int,isEmpty:Boolean,data: ExpandCollectInfo)->Unit
) : PagingSource<Int, ExpandCollectContent>() {

    /**
     * Returning null makes a refresh start again from FIRST_PAGE.
     */
    override fun getRefreshKey(state: PagingState<Int, ExpandCollectContent>): Int? = null

    val contents = mutableListOf<ExpandCollectContent>()

    companion object {
        private const val FIRST_PAGE = 1
        private const val PAGE_SIZE = 10
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ExpandCollectContent> {
        try {
            val page = params.key ?: FIRST_PAGE
            BaseAbsApplication.stateHolder.showToast = false
            // The label "全部" is sent as an empty query type, while any other label, including
            // null, is sent unchanged.
            val queryType = if(labelName == "全部") "" else labelName
            val result = repositoryImpl.pageCollectDetail(page, PAGE_SIZE , collectId, queryType)
            //数据请求成功
            if (result is KsResult.Success && result.isOk()) {
                val floor = result.data
                val currentPage = floor?.pageNo?:1
                // More pages exist only while totalPage exceeds pageNo; for example, pageNo 3 of
                // totalPage 3 gives no next key.
                val nextPage = (floor?.totalPage?:0) > (floor?.pageNo?:0)
                val newContents = mutableListOf<ExpandCollectContent>()
                floor?.contentList?.map {
                    it.collectLocal = floor.collect
                    it
                }?.let { newContents.addAll(it) }
                if (page == FIRST_PAGE) {
                    contents.clear()
                }
                contents.addAll(newContents)
                loadOver.invoke(page,newContents.isEmpty(),ExpandCollectInfo(labelName, floor?.collect,floor?.collect?.labelList?.map { ExpandCollectLab(floor.collect?.collectId,it, floor.collect?.updateFlag, false) }))
                return PagingSource.LoadResult.Page(
                    data = newContents,
                    prevKey = if (page == FIRST_PAGE || currentPage - 1 == page) null else currentPage.minus(1),
                    nextKey = if (nextPage && currentPage + 1 != page) currentPage.plus(1) else null,
                )
            }
            if (result is KsResult.Error) {
                return PagingSource.LoadResult.Error(result.exception)
            }
            // A success that is not ok yields an empty page with no keys, which ends paging.
            return PagingSource.LoadResult.Page(emptyList(),null,null)
        } catch (e: Exception) {
            return PagingSource.LoadResult.Error(e)
        }
    }
}
