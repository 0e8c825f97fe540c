/*
 * Feeds the expand home page into a Paging 3 list. Each load requests one page of home-expand data
 * and flattens it into HomeFloorExpand rows. On success, load builds rows in a fixed order: icon
 * rows and the learn box on the first page only, then a title row and an item row for each floor.
 * buildIconRows and buildFloors write tracking and collect-name fields onto the response objects
 * before wrapping them. The loadOver callback gets the page number, whether the built list is
 * empty and whether icon rows were included, just before the page is returned.
 */
package com.ks.belvabex.home.model.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.expand.ExpandFloor
import com.ks.belvabex.base.bean.expand.HomeExpandFloorTitle
import com.ks.belvabex.base.bean.expand.HomeExpandItem
import com.ks.belvabex.base.bean.expand.HomeFloorExpand
import com.ks.belvabex.base.bean.expand.HomeIconOne
import com.ks.belvabex.base.bean.expand.HomeIconTwo
import com.ks.belvabex.base.bean.expand.HomeLearnBox
import com.ks.belvabex.base.bean.expand.IconInfo
import com.ks.belvabex.base.bean.expand.IconLayout
import home.repository.HomeRepositoryImpl

/**
 * 首页-拓展页
 */
class HomeExpandPageSource(private val repositoryImpl: HomeRepositoryImpl, private val loadOver: Function3<Int, Boolean, Boolean, Unit>) : PagingSource<Int, HomeFloorExpand>() {

    /**
     * PAGE_SIZE is sent as the request size. FIRST_PAGE is both the key used for an initial load
     * and the gate for the first-page-only sections.
     */
    companion object {
        const val PAGE_SIZE = 10
        const val FIRST_PAGE = 1
    }

    /**
     * Returning null makes a refresh load with a null key, which load turns into FIRST_PAGE, so a
     * refresh restarts from the top.
     */
    override fun getRefreshKey(state: PagingState<Int, HomeFloorExpand>): Int? {
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, HomeFloorExpand> {
        return try {
            val currentPage = params.key ?: FIRST_PAGE
            val result = repositoryImpl.getHomeExpand(currentPage, PAGE_SIZE)
            if (result is KsResult.Success && result.isOk()) {
                val homeExpand = result.data
                val iconLayout = homeExpand?.iconLayout
                val iconList = iconLayout?.iconList
                val layout = homeExpand?.layout
                val pageNo = layout?.pageNo ?: FIRST_PAGE
                val hasMore = layout?.hasMore ?: false
                // The next key comes from the page number the server reports, not the requested
                // one. For example, request 1 with pageNo 1 and hasMore true gives 2, while a
                // pageNo one below the request would point back at the same page and yields null
                // instead.
                val nextKey = if (hasMore && pageNo + 1 != currentPage) pageNo + 1 else null
                // For example, request 3 answered with pageNo 3 gives prevKey 2. The first page
                // never has a previous key.
                val prevKey = if (currentPage == FIRST_PAGE || pageNo - 1 == currentPage) null else pageNo - 1
                val floorList: MutableList<HomeFloorExpand> = ArrayList()
                // Set only when icon rows were added, and passed to loadOver as its third
                // argument.
                var isCacheList = false
                if (currentPage == FIRST_PAGE && !iconList.isNullOrEmpty()) {
                    isCacheList = true
                    floorList.addAll(buildIconRows(iconLayout, iconList))
                }
                val learnBoxLayout = homeExpand?.learnBoxLayout
                if (currentPage == FIRST_PAGE && learnBoxLayout != null) {
                    if (!learnBoxLayout.learnBoxList.isNullOrEmpty()) {
                        val homeLearnBox = HomeLearnBox(learnBoxLayout)
                        floorList.add(HomeFloorExpand(homeLearnBox))
                    }
                }
                // Floors are numbered from 1 because prePosition is 0, even when icon rows or the
                // learn box come before them.
                if (layout == null || layout.list == null || layout.list!!.isNotEmpty()) {
                    floorList.addAll(buildFloors(layout?.list, 0))
                }
                // Reached only on a successful, ok response, so errors and non-ok responses never
                // call loadOver.
                loadOver(currentPage, floorList.isEmpty(), isCacheList)
                LoadResult.Page(floorList, prevKey, nextKey)
            } else if (result is KsResult.Error) {
                LoadResult.Error(result.exception)
            } else {
                // A success that is not ok yields an empty page with no keys, which ends paging in
                // both directions.
                LoadResult.Page(emptyList(), null, null)
            }
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * 构建IconRows数据
     *
     * @param iconLayout 原始数据
     * @param iconList 图标列表数据
     */
    fun buildIconRows(iconLayout: IconLayout?, iconList: List<IconInfo>): MutableList<HomeFloorExpand> {
        val floorList: MutableList<HomeFloorExpand> = ArrayList()
        // An odd count puts the first icon alone in a HomeIconOne and pairs the rest. For example,
        // 5 icons give One(0), Two(1,2), Two(3,4), while 4 icons give Two(0,1), Two(2,3). An empty
        // list takes this even branch and yields no rows.
        if (iconList.size % 2 == 0) {
            var i = 0
            while (i <= iconList.size - 1) {
                val one = iconList.getOrNull(i)?.apply {
                    // The element position is 1-based through indexOf, which returns the first
                    // equal element, so equal entries get the same position. The module position
                    // is fixed at "0".
                    pointElementPositionLocal = (iconList.indexOf(this) + 1).toString()
                    pointModuleNameLocal = iconLayout?.codeFlag ?: ""
                    pointModulePositionLocal = "0"
                }
                val next = iconList.getOrNull(i + 1)?.apply {
                    pointElementPositionLocal = (iconList.indexOf(this) + 1).toString()
                    pointModuleNameLocal = iconLayout?.codeFlag ?: ""
                    pointModulePositionLocal = "0"
                }
                val homeExpandTwo = HomeIconTwo(one, next)
                floorList.add(HomeFloorExpand(homeExpandTwo))
                i += 2
            }
        } else {
            // An odd size is at least 1, so first() always has an element.
            val homeExpandOne = HomeIconOne(iconList.first())
            floorList.add(HomeFloorExpand(homeExpandOne))
            if (iconList.size > 1) {
                var i = 1
                while (i <= iconList.size - 1) {
                    val one = iconList.getOrNull(i)?.apply {
                        pointElementPositionLocal = (iconList.indexOf(this) + 1).toString()
                        pointModuleNameLocal = iconLayout?.codeFlag ?: ""
                        pointModulePositionLocal = "0"
                    }
                    val next = iconList.getOrNull(i + 1)?.apply {
                        pointElementPositionLocal = (iconList.indexOf(this) + 1).toString()
                        pointModuleNameLocal = iconLayout?.codeFlag ?: ""
                        pointModulePositionLocal = "0"
                    }
                    val homeExpandTwo = HomeIconTwo(one, next)
                    floorList.add(HomeFloorExpand(homeExpandTwo))
                    i += 2
                }
            }
        }
        return floorList
    }

    /**
     * 构建播放器数据
     *
     * @param floorExpands 原始数据
     * @param prePosition 前面几层
     */
    fun buildFloors(floorExpands: List<ExpandFloor>?, prePosition: Int): MutableList<HomeFloorExpand> {
        val floorList: MutableList<HomeFloorExpand> = ArrayList()
        if (floorExpands != null) {
            for ((index, value) in floorExpands.withIndex()) {
                // Numbering is 1-based and offset by prePosition. For example, prePosition 0 and
                // the third floor give "3", which its title row and item row share.
                val floorIndex = index + prePosition + 1
                val homeFloorExpandTitle = HomeExpandFloorTitle(value, floorIndex.toString())
                floorList.add(HomeFloorExpand(homeFloorExpandTitle))
                // Only the first two entries of the floor's list are used, each tagged with the
                // floor name. A missing entry is passed as null.
                val homeExpandItem = HomeExpandItem(value, value.list?.getOrNull(0)?.apply { collectNameLocal = value.name }, value.list?.getOrNull(1)?.apply { collectNameLocal = value.name },
                    floorIndex.toString())
                floorList.add(HomeFloorExpand(homeExpandItem))
            }
        }
        return floorList
    }

}
