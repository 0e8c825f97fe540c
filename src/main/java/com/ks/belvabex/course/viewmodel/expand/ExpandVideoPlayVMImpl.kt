/*
 * Decides whether a collection's content may be played and reports the outcome through LiveData: a
 * play state, a login prompt, or lock details fetched from the repository. reportPlayback is the
 * entry point. It checks for trial content first, then the lock flag, then login. Only locked
 * content for a logged-in user triggers a network request. showMessage separately fetches a period
 * product and posts either the product or a fallback tip text.
 */
package com.ks.belvabex.course.viewmodel.expand

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.expand.ExpandCollectContent
import com.ks.belvabex.base.bean.expand.ExpandCollectContentLock
import com.ks.belvabex.base.bean.expand.ExpandCollectContentState
import com.ks.belvabex.base.bean.expand.ExpandPeriodProduct
import com.ks.belvabex.base.provider.UserInfoProvider
import com.ks.belvabex.base.route.KsRouterHelper
import app.course.expand.ExpandCollectViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import course.repository.ExpandService

class ExpandVideoPlayVMImpl(
  private val expandRepository: ExpandService
) : ViewModel(), ExpandCollectViewModel {
  /**
   * Resolved on first access only, so the router lookup and cast run once; if the built object is
   * not a UserInfoProvider, the cast throws at that point.
   */
  private val userInfoLazy by lazy { userInfoProviderInstance() }

  private fun getUserInfoProvider(): UserInfoProvider = userInfoLazy
  fun isUserLogined(): Boolean = getUserInfoProvider().isLogined()

  val collectContentData: MutableLiveData<ExpandCollectContent> = MutableLiveData()
  val contentStateData: MutableLiveData<ExpandCollectContentState> = MutableLiveData()
  val periodProductData: MutableLiveData<ExpandPeriodProduct> = MutableLiveData()
  val contentLockData: MutableLiveData<ExpandCollectContentLock> = MutableLiveData()
  val productTipData: MutableLiveData<String> = MutableLiveData()
  override fun getCurrentContent() = collectContentData
  override fun getContentState() = contentStateData
  override fun getPeriodProduct() = periodProductData
  override fun getContentLock() = contentLockData
  override fun getToastMessage() = productTipData

  /**
   * Only a Success result posts lock data. Any failure posts nothing, so that playback attempt
   * gets no state.
   */
  private fun requestLockInfo(collectId: String, contentId: String) {
    viewModelScope.launch(Dispatchers.Default) {
      val result = expandRepository.fetchCollectContentLock(collectId, contentId)
      withContext(Dispatchers.Main) {
        if (result is KsResult.Success) {
          contentLockData.postValue(result.data)
        }
      }
    }
  }

  /**
   * Only trial content may be entered directly, and null content yields false.
   */
  override fun canEnterContent(collectContent: ExpandCollectContent?): Boolean {
    return collectContent?.isTryContent() ?: false
  }

  override fun isContentLocked(collectContent: ExpandCollectContent?): Boolean {
    return canEnterContent(collectContent) || !isContentFinished(collectContent)
  }

  override fun reportPlayback(
    content: ExpandCollectContent?,
    collectId: String?,
    contentId: String?
  ) {
    // If any of the three inputs is missing, the method returns without posting any state.
    if (content == null || collectId == null || contentId == null) {
      return
    }
    //1 是否可以播放
    if (canEnterContent(content)) {
      // Trial content plays even when it also has a lock, because this check runs before the lock
      // check.
      contentStateData.postValue(ExpandCollectContentState.HappyPlay)
      return
    }
    //2 该内容是否有锁
    if (isContentFinished(content)) {
      //2.1 有锁，没有登陆直接提示登陆
      if (!isUserLogined()) {
        contentStateData.postValue(ExpandCollectContentState.NoLogin)
        return
      }
      //2.2 有锁，已经登陆，请求该内容的锁信息
      requestLockInfo(collectId = collectId, contentId = contentId)
    } else {
      //3 没有锁，直接播放
      contentStateData.postValue(ExpandCollectContentState.HappyPlay)
    }
  }

  override fun setCurrentContent(collectContent: ExpandCollectContent?) {
    collectContentData.postValue(collectContent)
  }

  override fun isContentFinished(collectContent: ExpandCollectContent?): Boolean {
    // Null content counts as locked (true), the opposite default to canEnterContent's false.
    return collectContent?.hasLock() ?: true
  }

  override fun showMessage(periodId: String) {
    viewModelScope.launch(Dispatchers.Default) {
      val result = expandRepository.fetchPeriodProduct(periodId)
      withContext(Dispatchers.Main) {
        if (result is KsResult.Success && result.isOk()) {
          periodProductData.postValue(result.data)
        } else {
          // Both an error result and a Success that is not ok fall back to this fixed tip text.
          productTipData.postValue("当前商品暂未开始售卖,敬请期待")
        }
      }
    }
  }

  companion object {
    @JvmStatic
    fun userInfoProviderInstance(): UserInfoProvider = KsRouterHelper.buildUserInfoProvider() as UserInfoProvider
  }
}
