/*
 * Implements ExpandCollectViewModel with no logic of its own, delegating every member to a single
 * ExpandVideoPlayVMImpl that shares this view model's ExpandService. Getters return the delegate's
 * LiveData instances, so whatever the delegate posts reaches observers of this class directly.
 * Content checks and the actions setCurrentContent, showMessage and reportPlayback pass their
 * arguments through unchanged and return the delegate's results.
 */
package com.ks.belvabex.course.viewmodel.expand

import androidx.lifecycle.MutableLiveData
import app.course.expand.ExpandCollectMarker
import app.course.expand.ExpandCollectViewModel
import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState
import com.ks.belvabex.base.bean.expand.ExpandPeriodProduct
import course.repository.ExpandService

class CourseExpandSingleListVMImpl(internal val expandRepository: ExpandService) :
    BaseViewModel(), ExpandCollectMarker, ExpandCollectViewModel {
    /**
     * Owns all state exposed here; created with the same repository passed to this class.
     */
    internal val videoPlay = ExpandVideoPlayVMImpl(expandRepository)

    override fun getCurrentContent(): MutableLiveData<ExpandCollectContent> =
        videoPlay.collectContentData

    override fun getContentState(): MutableLiveData<ExpandCollectContentState> =
        videoPlay.contentStateData

    override fun getPeriodProduct(): MutableLiveData<ExpandPeriodProduct> =
        videoPlay.periodProductData

    override fun getContentLock(): MutableLiveData<ExpandCollectContentLock> =
        videoPlay.contentLockData

    /**
     * Toast text comes from the delegate's productTipData holder.
     */
    override fun getToastMessage(): MutableLiveData<String> =
        videoPlay.productTipData

    override fun setCurrentContent(collectContent: ExpandCollectContent?) =
        videoPlay.setCurrentContent(collectContent)

    override fun isContentLocked(collectContent: ExpandCollectContent?): Boolean =
        videoPlay.isContentLocked(collectContent)

    override fun isContentFinished(collectContent: ExpandCollectContent?): Boolean =
        videoPlay.isContentFinished(collectContent)

    override fun canEnterContent(collectContent: ExpandCollectContent?): Boolean =
        videoPlay.canEnterContent(collectContent)

    override fun showMessage(periodId: String) = videoPlay.showMessage(periodId)
    /**
     * Arguments, nulls included, are forwarded without any check in this class.
     */
    override fun reportPlayback(
        content: ExpandCollectContent?,
        collectId: String?,
        contentId: String?
    ) =
        videoPlay.reportPlayback(content, collectId, contentId)
}
