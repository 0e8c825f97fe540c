/*
 * Feeds a Paging list of home discover floors. Each load fetches one page of PAGE_SIZE cards from
 * the repository and flattens the response into HomeFloorVo rows: a banner on the first page, then
 * a title row and content rows for each card group. It reports the page number, and whether it
 * came out empty, through loadOver, then returns the neighbouring page keys.
 */
package com.ks.belvabex.home.model.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.ktx.averageAssignFixLength
import com.ks.belvabex.home.model.bean.HomeFloorVo
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverBanner
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverOneFlowLandPicAudio
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverOneFlowLandPicVideo
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverOneFlowThreePicAudio
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverOneFlowThreePicVideo
import com.ks.belvabex.home.ui.adapter.multitype.HomeDiscoverTitleType

import home.repository.HomeRepositoryImpl

class HomeDiscoverPageSource(
    private val repositoryImpl: HomeRepositoryImpl,
    private val birthday: String?,
    private val loadOver: (Int, Boolean) -> Unit
) : PagingSource<Int, HomeFloorVo>() {
    companion object {
        const val PAGE_SIZE = 4
        const val FIRST_PAGE = 1
    }

    fun getLoadOver(): (Int, Boolean) -> Unit {
        return loadOver
    }

    /**
     * No key is derived from the anchor, so a refresh loads with a null key and therefore restarts
     * at FIRST_PAGE.
     */
    override fun getRefreshKey(state: PagingState<Int, HomeFloorVo>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HomeFloorVo> {
        val page: Int = params.key ?: FIRST_PAGE

        return try {
            val homeResult = repositoryImpl.getNewHomeDiscoverCourse(birthday, page, PAGE_SIZE)
            // Only a successful result that passes isOk() is turned into rows. An error result
            // becomes LoadResult.Error, and anything else becomes an empty final page.
            if (homeResult is KsResult.Success && homeResult.isOk()) {
                var hasNext = false
                val items = arrayListOf<HomeFloorVo>()
                //banner
                homeResult.data?.let { home ->
                    if (page == FIRST_PAGE) {
                        // The banner is added only on the first page and only when its list has
                        // entries.
                        home.homeBanner?.let {
                            if (!it.bannerList.isNullOrEmpty()) {
                                items.add(HomeFloorVo(dataVo = HomeDiscoverBanner(it)))
                            }
                        }
                    }
                    hasNext = home.homeCard?.hasNext?:false
                    home.homeCard?.homeCardList?.forEach { cardList ->
                        items.add(HomeFloorVo(dataVo = HomeDiscoverTitleType(cardList.title)))
                        val cardType = cardList.cardType
                        // Card type 2 yields one row per item, chosen by cardContentType 1 or 3.
                        // Items with other content types are dropped, leaving just the title row.
                        if(cardType==2){
                            cardList.items?.forEach { card ->
                                val itemCardType = card.cardContentType
                                if(itemCardType==1){
                                    items.add(HomeFloorVo(dataVo = HomeDiscoverOneFlowLandPicVideo(card,cardList)))
                                }else if(itemCardType==3){
                                    items.add(HomeFloorVo(dataVo = HomeDiscoverOneFlowLandPicAudio(card,cardList)))
                                }
                            }
                        }else if(cardType==5){
                            val contentType = cardList.contentType
                            if(contentType==1){
                                // The items are split by averageAssignFixLength with length 3, and
                                // each resulting group becomes one row.
                                averageAssignFixLength(cardList.items, 3).forEach { cards ->
                                    items.add(HomeFloorVo(dataVo = HomeDiscoverOneFlowThreePicVideo(cards,cardList)))
                                }
                            }else if(contentType==3){
                                averageAssignFixLength(cardList.items, 3).forEach { cards ->
                                    items.add(HomeFloorVo(dataVo = HomeDiscoverOneFlowThreePicAudio(cards,cardList)))
                                }
                            }
                        }
                    }
                }
                // Invoked before the page is returned, with true when no rows were built.
                loadOver.invoke(page, items.isEmpty())
                // The previous key is null on page 1, so nothing loads before it. The next key
                // exists only when hasNext is set; for example, page 2 with hasNext gives keys 1
                // and 3.
                LoadResult.Page(
                    items,
                    if (page == FIRST_PAGE) null else page - 1,
                    if (hasNext) page + 1 else null
                )
            } else if (homeResult is KsResult.Error) {
                println("Error--------------$homeResult")
                LoadResult.Error(homeResult.exception)
            } else {
                println("Empty--------------$homeResult")
                LoadResult.Page(emptyList(), null, null)
            }
        } catch (e: Exception) {
            // Any exception from the repository call or the mapping becomes LoadResult.Error
            // rather than propagating.
            return LoadResult.Error(e)
        }
    }

}
