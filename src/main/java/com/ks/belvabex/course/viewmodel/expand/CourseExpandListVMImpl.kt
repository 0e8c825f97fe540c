/*
 * Drives a paged list of collection contents and keeps per-label caches that are queried through
 * ExpandCollectContentDao. The Pager is built lazily the first time pagingFlow is read. Each time
 * its ExpandPageSource reports a page, syncPageContents copies the source's contents into
 * keyContents (unfiltered) and labelContents (playable items only), then posts the collection info
 * and a load-over flag. Every lookup and write uses allLabel as the key when the given label is
 * null. updateContentAt and removeContent leave the caches as they are and only publish events on
 * two StateFlows.
 */
package com.ks.belvabex.course.viewmodel.expand

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.course.expand.ExpandCollectContentDao
import app.course.expand.RefreshInfo
import kotlin.collections.lastOrNull
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import com.ks.belvabex.base.bean.expand.ExpandCollectInfo
import com.ks.belvabex.base.ktx.FlowEvent
import com.ks.belvabex.course.model.repository.ExpandPageSource
import course.repository.ExpandService
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class CourseExpandListVMImpl(
    internal val expandRepository: ExpandService,
    private val collectId: String?,
    private val labelName: String?,
) : BaseViewModel(), ExpandCollectContentDao {
    /**
     * Replaced each time the Pager factory creates a source, so syncPageContents reads the newest
     * one; null until the first source is built.
     */
    internal var pageSource: ExpandPageSource? = null
    val collectInfoData = MutableLiveData<ExpandCollectInfo>()
    val loadOverState = MutableLiveData<Boolean>()
    /**
     * Written only by removeContent; holds the last content passed there, possibly null.
     */
    internal var lastContent: ExpandCollectContent? = null

    /**
     * Map<标签名称, 内容列表>
     */
    private val labelContents = mutableMapOf<String, List<ExpandCollectContent>>()

    /**
     *  key: labelName
     *  content: contents
     *
     */
    private val keyContents = mutableMapOf<String, List<ExpandCollectContent>>()

    /**
     * Fallback map key whenever a label or key argument is null.
     */
    val allLabel = "全部"

    private val pagingLazy: Lazy<Flow<PagingData<ExpandCollectContent>>> = lazy {
        // The first load fetches 10 items and later pages fetch 10 each; the next load is
        // requested once the reader is within 5 items of the end.
        PagingConfig(pageSize = 10, prefetchDistance = 5, initialLoadSize = 10).let {
            Pager(it) {
                ExpandPageSource(expandRepository, collectId, labelName) { page, overState, info ->
                    syncPageContents()
                    // postValue allows these updates from the paging source's background callback.
                    collectInfoData.postValue(info)
                    // True only for a load-over first page: page 1 with overState true posts true,
                    // while page 2 with overState true posts false.
                    loadOverState.postValue(page == 1 && overState)
                }.also { pageSource = it }
            }.flow.cachedIn(viewModelScope)
        }
    }

    val pagingFlow: Flow<PagingData<ExpandCollectContent>>
        get() {
            return pagingLazy.value
        }


    /**
     * StateFlow needs an initial value, so both flows start with a placeholder event: position -1
     * with no content, and a null content.
     */
    private val refreshFlow = MutableStateFlow(FlowEvent(RefreshInfo(-1, null)))
    private val contentFlow = MutableStateFlow(FlowEvent<ExpandCollectContent?>(null))


    override fun listContentsByCollect(key: String?): List<ExpandCollectContent>? =
        keyContents[key ?: allLabel]

    override fun saveContents(key: String?, content: List<ExpandCollectContent>) {
        this.keyContents[key ?: allLabel] = content

    }

    /**
     * Both maps get the same snapshot under labelName, but labelContents keeps only items that
     * pass checkContentCanPlay; a null source stores empty lists.
     */
    private fun syncPageContents() {
        saveContents(labelName, pageSource?.contents ?: emptyList())
        replaceContents(labelName, pageSource?.contents ?: emptyList())
    }

    override fun contentEvents(): StateFlow<FlowEvent<ExpandCollectContent?>> = contentFlow

    override fun stateEvents(): StateFlow<FlowEvent<RefreshInfo>> = refreshFlow

    override fun findContentByKey(key: String?, contentId: String?): ExpandCollectContent? {
        // Searches the unfiltered keyContents list, so unplayable items can match; returns null
        // when the key has no list or no contentId matches.
        return listContentsByCollect(key ?: allLabel)?.find { it.contentId == contentId }
    }


    /**
     * Returns the last playable item cached under the label, or null if that list is missing or
     * empty.
     */
    override fun findContentById(labelName: String?): ExpandCollectContent? {
        return listContentsByParent(labelName)?.let { it.lastOrNull() }
    }

    override fun listContentsByParent(labelName: String?): List<ExpandCollectContent>? =
        labelContents[labelName ?: allLabel]

    /**
     * Index within the unfiltered list, or -1 when the key has no list or the content is absent;
     * lastIndexOfContent searches the playable list, so the two can differ.
     */
    override fun indexOfContent(content: ExpandCollectContent, key: String?): Int {
        return listContentsByCollect(key)?.indexOf(content) ?: -1
    }

    override fun updateContentAt(position: Int, content: ExpandCollectContent) {
        // Only emits a refresh event; no cached list is changed.
        refreshFlow.value = FlowEvent(RefreshInfo(position, content))
    }

    /**
     * Last item of the unfiltered keyContents list, whereas findContentById reads the playable
     * list.
     */
    override fun findLatestContent(labelName: String?): ExpandCollectContent? {
        return listContentsByCollect(labelName)?.let { it.lastOrNull() }

    }


    /**
     * Uses indexOf, not lastIndexOf, on the playable list in labelContents; -1 when missing.
     */
    override fun lastIndexOfContent(content: ExpandCollectContent, key: String?) =
        listContentsByParent(key)?.indexOf(content) ?: -1

    /**
     * Does nothing when the label has no list yet, because the null-safe chain stops; an
     * unplayable content is not added, but the copied list is still written back.
     */
    override fun insertContent(key: String?, content: ExpandCollectContent) {
        listContentsByParent(key ?: allLabel)?.toMutableList()?.apply {
            if (content.checkContentCanPlay()) {
                add(content)
            }
        }?.apply {
            labelContents[key ?: allLabel] = this
        }
    }

    /**
     * Nothing is removed from the caches; the content is recorded and emitted on contentFlow.
     */
    override fun removeContent(content: ExpandCollectContent?) {
        lastContent = content
        contentFlow.value = FlowEvent(content)
    }

    /**
     * Overwrites the label's playable list: for example three contents where one fails
     * checkContentCanPlay store a two-item list.
     */
    override fun replaceContents(key: String?, contents: List<ExpandCollectContent>) {
        val list = contents.filter { it.checkContentCanPlay() }
        labelContents[key ?: allLabel] = list

    }
}
