/*
 * Implements ExpandCollectViewModel by passing every interface call straight to an internal
 * ExpandAudioPlayVMImpl built with the same repository. The LiveData getters return the inner
 * instance's objects, so all collect, lock, content, message and product state lives in
 * audioPlayVm, and observers get the updates it produces.
 */
package com.ks.belvabex.course.viewmodel.expand.audio

import androidx.lifecycle.MutableLiveData
import app.expand.ExpandCollectViewModel
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState
import com.ks.belvabex.base.bean.expand.ExpandPeriodProduct
import course.repository.ExpandService

class CourseExpandCoverAudioVMImpl(private val expandRepository: ExpandService) : BaseViewModel(),
    ExpandCollectViewModel {

    /**
     * One instance per cover view model. It is public, so code can also use it directly and share
     * the same state and LiveData that the interface methods expose.
     */
    val audioPlayVm = ExpandAudioPlayVMImpl(expandRepository)

    fun getExpandRepository(): ExpandService = expandRepository

    override fun getCollectStateLiveData(): MutableLiveData<ExpandCollectContentState> {
        return audioPlayVm.getCollectStateLiveData()
    }

    override fun isContentCollected(collectContent: ExpandCollectContent?): Boolean {
        return audioPlayVm.isContentCollected(collectContent)
    }

    override fun getLockLiveData(): MutableLiveData<ExpandCollectContentLock> {
        return audioPlayVm.getLockLiveData()
    }

    override fun collectContent(
        content: ExpandCollectContent?,
        collectId: String?,
        contentId: String?
    ) {
        return audioPlayVm.collectContent(content, collectId, contentId)
    }

    override fun getContentLiveData(): MutableLiveData<ExpandCollectContent> {
        return audioPlayVm.getContentLiveData()
    }

    override fun loadContent(periodId: String) {
        audioPlayVm.loadContent(periodId)
    }

    override fun isContentLocked(collectContent: ExpandCollectContent?): Boolean {
        return audioPlayVm.isContentLocked(collectContent)
    }

    override fun getMessageLiveData(): MutableLiveData<String> {
        return audioPlayVm.getMessageLiveData()
    }

    override fun getPeriodProductLiveData(): MutableLiveData<ExpandPeriodProduct> {
        return audioPlayVm.getPeriodProductLiveData()
    }

    override fun canCollect(collectContent: ExpandCollectContent?): Boolean {
        return audioPlayVm.canCollect(collectContent)
    }

    override fun toggleCollect(collectContent: ExpandCollectContent?) {
        return audioPlayVm.toggleCollect(collectContent)
    }


}
