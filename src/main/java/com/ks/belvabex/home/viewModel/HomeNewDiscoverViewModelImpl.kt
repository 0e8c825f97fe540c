/*
 * Supplies two separate paged streams of home floors, each built on first access and cached in
 * viewModelScope. recommendFlow is backed by HomeDiscoverPageSource and reports its cursor and
 * loading flag into pageStateLiveData. discoverFlow is backed by HomeNewDiscoverPageSource, and
 * its reports are dropped. Both sources receive the user's birthday from a provider obtained
 * through the router, or null when the provider has no user.
 */
package com.ks.belvabex.home.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.home.model.bean.HomeCard
import com.ks.belvabex.home.model.bean.HomeFloorVo
import com.ks.belvabex.home.model.repository.HomeDiscoverPageSource
import com.ks.belvabex.home.model.repository.HomeNewDiscoverPageSource
import home.repository.HomeRepositoryImpl
import homefactory.HomeRefreshable
import homefactory.RequestResult
import kotlinx.coroutines.flow.Flow

class HomeNewDiscoverViewModelImpl(homeRepository: HomeRepositoryImpl) : BaseViewModel(),HomeRefreshable{
    val repository: HomeRepositoryImpl = homeRepository
    val pageStateLiveData = MutableLiveData<RequestResult>()
    val cardLiveData: MutableLiveData<HomeCard> = MutableLiveData<HomeCard>()

    val pageNumberLiveData: MutableLiveData<Int> = MutableLiveData<Int>()

    /**
     * The provider is resolved once, on first use, and the as cast throws if the router returns
     * anything other than a UserInfoProvider.
     */
    private val userInfoProvider: UserInfoProvider? by lazy { buildUserInfoProvider() }

    override fun refresh() {
    }

    /**
     * These ids are read each time a new HomeNewDiscoverPageSource is built, so changes take
     * effect only after the Pager invalidates and recreates its source.
     */
    var stratId: Long? = 0L;
    var endId: Long? = 0L;

    val pageSize = 10;

    val discoverFlow: Flow<PagingData<HomeFloorVo>> by lazy {
        buildDiscoverFlow()
    }

    val recommendFlow: Flow<PagingData<HomeFloorVo>> by lazy {
        buildRecommendFlow()
    }

    private fun buildRecommendFlow(): Flow<PagingData<HomeFloorVo>> {
        // Every load, including the first, requests 4 items, and the next load starts when 4 items
        // remain.
        return Pager(
            config = PagingConfig(
                pageSize = 4,
                prefetchDistance = 4,
                initialLoadSize = 4
            ),
            pagingSourceFactory = { createDiscoverPageSource() }
        ).flow.cachedIn(viewModelScope)
    }


    private fun createDiscoverPageSource(): HomeDiscoverPageSource {
        return HomeDiscoverPageSource(
            repository,
            userInfoProvider?.getUser()?.birthday
        ) { cursor, show ->
            postDiscoverState(cursor, show)
        }
    }

    /**
     * postValue keeps only the latest value if several are posted before the main thread
     * dispatches them, so intermediate states can be skipped.
     */
    private fun postDiscoverState(cursor: Int, showLoading: Boolean) {
        pageStateLiveData.postValue(
            RequestResult(cursor, showLoading)
        )
    }


    private fun buildUserInfoProvider(): UserInfoProvider {
        return KsRouterHelper.buildUserInfoProvider() as UserInfoProvider
    }

    private fun buildDiscoverFlow(): Flow<PagingData<HomeFloorVo>> {
        // Later loads use the pageSize field of 10, while the first load asks for 15.
        return Pager(
            config = PagingConfig(
                pageSize = pageSize,
                prefetchDistance = 5,
                initialLoadSize = 15
            ),
            pagingSourceFactory = { createNewDiscoverSource() }
        ).flow.cachedIn(viewModelScope)

    }

    private fun createNewDiscoverSource(): HomeNewDiscoverPageSource {
        return HomeNewDiscoverPageSource(
            repository,
            userInfoProvider?.getUser()?.birthday,
            stratId,
            endId
        ){cursor, loading ->
            ignoreRecommendState(cursor, loading)
        }
    }

    // Page state of this source is not observed.
    private fun ignoreRecommendState(cursor: Int, showLoading: Boolean) {
    }


}
