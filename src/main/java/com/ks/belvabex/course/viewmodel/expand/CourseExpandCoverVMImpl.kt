/*
 * Implements ExpandCollectViewModel by forwarding every getter and action to one
 * ExpandVideoPlayVMImpl built from the same ExpandService. The LiveData getters hand out the
 * delegate's own holders rather than new ones, so observers of this view model and of videoPlay
 * see the same values. The checks isContentLocked, isContentFinished and canEnterContent return
 * the delegate's answers unchanged, and setCurrentContent, showMessage and reportPlayback pass
 * their arguments straight through.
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

class CourseExpandCoverVMImpl(internal val expandRepository: ExpandService) :
    BaseViewModel(), ExpandCollectMarker, ExpandCollectViewModel {
    /**
     * Receives the same repository as this view model, so both work against one ExpandService;
     * this delegate holds all the state that is exposed here.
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
     * Toast text is read from the delegate's productTipData holder.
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
     * Content and both ids are passed on as given, nulls included; nothing is checked here.
     */
    override fun reportPlayback(
        content: ExpandCollectContent?,
        collectId: String?,
        contentId: String?
    ) =
        videoPlay.reportPlayback(content, collectId, contentId)
}
