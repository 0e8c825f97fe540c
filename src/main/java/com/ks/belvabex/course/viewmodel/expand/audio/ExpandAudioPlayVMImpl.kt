/*
 * Decides whether an expand collection's audio content may play and loads its period product,
 * publishing each outcome through LiveData fields that the UI observes. collectContent is the
 * entry point: try content and content without a lock post HappyPlay straight away, locked content
 * posts NoLogin for a guest, and for a logged-in user it calls requestLockInfo, whose result
 * arrives later on the lock LiveData rather than the state one. loadContent runs independently and
 * fills either the product or the message LiveData. Repository calls run on Dispatchers.Default
 * inside viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package com.ks.belvabex.course.viewmodel.expand.audio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import app.expand.ExpandCollectViewModel
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState
import com.ks.belvabex.base.bean.expand.ExpandPeriodProduct
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import course.repository.ExpandService
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ExpandAudioPlayVMImpl(private val expandRepository: ExpandService) : ViewModel(),
    ExpandCollectViewModel {

    /**
     * Resolved lazily, so the router lookup happens only the first time a locked, uncollected
     * content needs a login check.
     */
    private val userInfoProvider: UserInfoProvider by lazy {
        provideUserInfo()
    }

    private fun isUserLogined(): Boolean {
        return userInfoProvider.isLogined()
    }

    private val currentContent = MutableLiveData<ExpandCollectContent>()
    private val contentState = MutableLiveData<ExpandCollectContentState>()
    private val periodProduct = MutableLiveData<ExpandPeriodProduct>()
    private val contentLock = MutableLiveData<ExpandCollectContentLock>()
    private val productMessage = MutableLiveData<String>()

    override fun getMessageLiveData(): MutableLiveData<String> {
        return productMessage
    }

    override fun getPeriodProductLiveData(): MutableLiveData<ExpandPeriodProduct> {
        return periodProduct
    }

    override fun getCollectStateLiveData(): MutableLiveData<ExpandCollectContentState> {
        return contentState
    }

    override fun collectContent(content: ExpandCollectContent?, collectId: String?, contentId: String?) {
        // Any missing argument ends the call silently, so no state is posted and observers keep
        // their previous value.
        if (content == null || collectId == null || contentId == null) {
            return
        }
        // The collected check runs first, so try content plays even when hasLock reports a lock.
        if (isContentCollected(content)) {
            //已经收藏了的内容无需验证
            contentState.postValue(ExpandCollectContentState.HappyPlay)
            return
        }
        if (isContentLocked(content)) {
            if (!isUserLogined()) {
                contentState.postValue(ExpandCollectContentState.NoLogin)
                return
            }
            //该内容需要校验
            requestLockInfo(collectId, contentId)
        } else {
            //无内容锁，无需校验
            contentState.postValue(ExpandCollectContentState.HappyPlay)
        }
    }

    override fun toggleCollect(collectContent: ExpandCollectContent?) {
        // Only publishes the content to currentContent; no collecting state or repository call
        // happens here.
        currentContent.postValue(collectContent)
    }

    override fun isContentLocked(collectContent: ExpandCollectContent?): Boolean {
        // Null content counts as locked, which is why canCollect returns false for null.
        return collectContent?.hasLock() ?: true
    }

    override fun isContentCollected(collectContent: ExpandCollectContent?): Boolean {
        //试听的也算收藏
        return collectContent?.isTryContent() ?: false
    }

    override fun loadContent(periodId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val productRst =
                expandRepository.fetchPeriodProduct(periodId)
            withContext(Dispatchers.Main) {
                // A Success whose isOk is false is treated like a failure and produces the fixed
                // message instead of a product.
                if (productRst is KsResult.Success && productRst.isOk()) {
                    periodProduct.postValue(productRst.data)
                } else {
                    productMessage.postValue("当前商品暂未开始售卖,敬请期待")
                }
            }
        }
    }

    override fun getContentLiveData(): MutableLiveData<ExpandCollectContent> {
        return currentContent
    }

    override fun getLockLiveData(): MutableLiveData<ExpandCollectContentLock> {
        return contentLock
    }

    override fun canCollect(collectContent: ExpandCollectContent?): Boolean {
        // For example, try content gives true whatever its lock, locked non-try content gives
        // false, and content without a lock gives true.
        return isContentCollected(collectContent) || !isContentLocked(collectContent)
    }

    private fun requestLockInfo(collectId: String, contentId: String) {
        viewModelScope.launch(Dispatchers.Default) {
            val lockRst =
                expandRepository.fetchCollectContentLock(collectId, contentId)
            withContext(Dispatchers.Main) {
                // A failed lock request posts nothing, so neither contentLock nor contentState
                // changes after a failure.
                if (lockRst is KsResult.Success) {
                    contentLock.postValue(lockRst.data)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun provideUserInfo(): UserInfoProvider = KsRouterHelper.buildUserInfoProvider() as UserInfoProvider
    }
}
