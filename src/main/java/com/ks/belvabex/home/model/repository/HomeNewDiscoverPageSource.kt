/*
 * Loads the discover-tab content for one card and tab through the repository and exposes it to
 * Paging 3 as a single page of HomeFloorVo rows. If either id is null or 0, load skips the request
 * and returns an empty page. Otherwise it wraps each returned card in a default discover view
 * object. After a successful, ok response, the loadOver callback gets the page number and whether
 * the list is empty.
 */
package com.ks.belvabex.home.model.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.home.model.bean.HomeFloorVo
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverNewTypeDefaultVo
import home.repository.HomeRepositoryImpl

/**
 * 新首页-发现页
 */
class HomeNewDiscoverPageSource(private val repositoryImpl: HomeRepositoryImpl, private val birthday: String?, val cardId: Long?, private val tabId: Long?, val loadOver: Function2<Int, Boolean, Unit>) :
    PagingSource<Int, HomeFloorVo>() {

    companion object {
        const val PAGE_SIZE = 10
        const val FIRST_PAGE = 1
    }

    /**
     * A null refresh key makes every refresh start again at FIRST_PAGE.
     */
    override fun getRefreshKey(state: PagingState<Int, HomeFloorVo>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HomeFloorVo> {
        return try {
            val currentPage = params.key ?: FIRST_PAGE
            if ((cardId ?: 0L) == 0L || (tabId ?: 0L) == 0L) {
                //cardId/tabId为0时，空数据
                return LoadResult.Page(emptyList(), null, null)
            }
            // The zero check above treats null ids as 0, so neither id is null or 0 here.
            val result = repositoryImpl.tabContentList(birthday, cardId ?: 0L, tabId ?: 0L)
            println("result--------------${result}")
            if (result is KsResult.Success && result.isOk()) {

                val floorList: MutableList<HomeFloorVo> = ArrayList()
                val homeCardDetailResult = result.data
                // A null result or a null card list leaves floorList empty, so loadOver reports an
                // empty page.
                homeCardDetailResult?.cardContentList?.map { HomeFloorVo(dataVo = HomeDiscoverNewTypeDefaultVo(card = it)) }
                    ?.toMutableList()?.apply {
                        floorList.addAll(this)
                    }
                this@HomeNewDiscoverPageSource.loadOver.invoke(currentPage, floorList.isEmpty())

                // nextKey is always null, so Paging never requests a page after this one.
                LoadResult.Page(
                    data = floorList,
                    prevKey = if (currentPage == FIRST_PAGE) null else currentPage.minus(1),
                    nextKey = null
                )
            } else if (result is KsResult.Error) {
                println("Error--------------${result}")
                LoadResult.Error(result.exception)
            } else {
                println("Empty--------------${result}")
                LoadResult.Page(emptyList(), null, null)
            }
        } catch (e: Exception) {
            // Exceptions from the request or the mapping become a load error instead of escaping
            // load.
            LoadResult.Error(e)
        }
    }


}
