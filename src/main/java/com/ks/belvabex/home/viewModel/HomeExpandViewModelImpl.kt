/*
 * Exposes a paged stream of expanded home floors and copies each page source's load status into
 * LiveData. The Pager is created on first access to pagingFlow and cached in viewModelScope, so
 * collectors reuse already loaded pages while the view model lives. Each page source the Pager
 * creates reports back through dispatchPageState.
 */
package com.ks.belvabex.home.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.bean.expand.HomeFloorExpand
import com.ks.belvabex.home.model.repository.HomeExpandPageSource
import home.repository.HomeRepositoryImpl
import homefactory.HomeExpandViewModel
import kotlinx.coroutines.flow.Flow

class HomeExpandViewModelImpl(homeRepository: HomeRepositoryImpl) : BaseViewModel(), HomeExpandViewModel {

    val repository: HomeRepositoryImpl = homeRepository
    val showLoadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val pageIndexLiveData: MutableLiveData<Int> = MutableLiveData()
    val hasMoreLiveData: MutableLiveData<Boolean> = MutableLiveData()

    val pagingFlow: Flow<PagingData<HomeFloorExpand>> by lazy {
        buildExpandFlow()
    }

    private fun buildExpandFlow(): Flow<PagingData<HomeFloorExpand>> {
        // The first load asks for 15 items and later loads for 10 each. A new load starts once the
        // list is within 5 items of its end.
        return Pager(
            config = PagingConfig(
                pageSize = 10,
                prefetchDistance = 5,
                initialLoadSize = 15
            ),
            pagingSourceFactory = { createPageSource() }
        ).flow.cachedIn(viewModelScope)
    }

    private fun createPageSource(): HomeExpandPageSource {
        return HomeExpandPageSource(repository) { page, showLoading, hasMore ->
            dispatchPageState(page, showLoading, hasMore)
        }
    }

    // Loading and has-more state are only reported for the first page.
    private fun dispatchPageState(pageIndex: Int, showLoading: Boolean, hasMore: Boolean) {
        // postValue is used because the page source may call back off the main thread. For
        // example, a page-2 report with showLoading true still posts false.
        showLoadingLiveData.postValue(pageIndex == 1 && showLoading)
        pageIndexLiveData.postValue(pageIndex)
        if (pageIndex == 1) {
            hasMoreLiveData.postValue(hasMore)
        }
    }
}
