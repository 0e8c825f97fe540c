/*
 * Exposes a SearchRepository's results, keyword and error streams to the UI and forwards search
 * and cancel calls to it. Each of the three LiveData fields starts as the repository's own stream
 * but can be swapped by its setter.
 */
package com.ks.belvabex.course.viewmodel

import androidx.lifecycle.LiveData
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.course.model.bean.KSFile
import course.repository.SearchRepository

/**
 * 搜索 ViewModel，持有搜索结果相关字段并委托 SearchRepository 处理。
 */
open class SearchViewModel(
    private val mSearchRepository: SearchRepository
) : BaseViewModel() {
    /** 搜索结果（LiveData），初始化时从 repository 关联。 */
    private var searchResults: LiveData<ArrayList<KSFile>> = mSearchRepository.results
    /** 关键字/提示（LiveData），与 repository.keyword 关联。 */
    private var message: LiveData<String>? = mSearchRepository.keyword
    /** 错误信息（LiveData），与 repository.error 关联。 */
    private var error: LiveData<Throwable> = mSearchRepository.error
    /**
     * 取消当前搜索。
     * 委托 SearchRepository.cancelSearch()
     */
    fun cancelSearch() {
        mSearchRepository.cancelSearch()
    }

    fun getSearchResults(): LiveData<ArrayList<KSFile>> {
        return searchResults
    }

    /**
     * Nullable because the repository keyword is passed through unchanged and setMessage accepts
     * null.
     */
    fun getMessage(): LiveData<String>? {
        return message
    }

    fun getSearchError(): LiveData<Throwable> {
        return error
    }

    fun search(fileId: String) {
        mSearchRepository.search(fileId)
    }

    /**
     * This only replaces the stored reference, so the getter returns the new LiveData afterwards
     * while observers already attached to the previous one stay on it.
     */
    fun setSearchResults(searchResults: LiveData<ArrayList<KSFile>>) {
        this.searchResults = searchResults
    }

    fun setMessage(message: LiveData<String>?) {
        this.message = message
    }

    fun setError(error: LiveData<Throwable>) {
        this.error = error
    }
}
