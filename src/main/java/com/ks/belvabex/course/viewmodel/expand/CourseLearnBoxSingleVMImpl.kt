/*
 * Loads a collection's layout by id and maps a submitted item's type to a box state, exposing both
 * through LiveData for observers. selectCollect fetches the layout in a background coroutine and
 * posts whatever it gets. submitCollect makes no request and only posts a state chosen from the
 * item's type.
 */
package com.ks.belvabex.course.viewmodel.expand

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ks.frame.mvvm.BaseViewModel
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.expand.CollectFactory
import com.ks.belvabex.base.bean.expand.CollectSimpleInfo
import com.ks.belvabex.base.bean.expand.CollectSimpleLayout
import com.ks.belvabex.base.bean.expand.CollectType
import app.course.expand.CollectSimpleViewModel
import course.repository.ExpandService

class CourseLearnBoxSingleVMImpl(
  val expandRepository: ExpandService
) : BaseViewModel(), CollectSimpleViewModel {
  var collectLayoutData: MutableLiveData<CollectSimpleLayout> = MutableLiveData()
  /**
   * Private, so submitCollect is the only writer; observers reach it read-only through
   * getCollectInfo.
   */
  private var boxStateData: MutableLiveData<CourseLearnBoxState> = MutableLiveData()
  override fun getCollectLayout(): LiveData<CollectSimpleLayout> = collectLayoutData

  /**
   * An error result, or a Success that is not ok, posts null and replaces any earlier layout, so
   * observers must treat null as nothing to show.
   */
  override fun selectCollect(collectId: String) {
    launchOnDefault {
      val result = expandRepository.fetchCollectLayout(collectId)
      val collectLayout = if (result is KsResult.Success && result.isOk()) {
        result.data
      } else {
        null
      }
      // postValue is needed because this runs on a background dispatcher rather than the main
      // thread.
      collectLayoutData.postValue(collectLayout)
    }
  }

  override fun submitCollect(item: CollectSimpleInfo) {
    // Items without a type are ignored and post no state.
    val collectType = item.type ?: return
    // Only Audio and Video produce a state, so observers never receive TextBoxState or
    // UnknownBoxState from this class.
    when (CollectFactory.getCollectType(collectType)) {
      CollectType.Audio -> {
        boxStateData.postValue(CourseLearnBoxState.AudioBoxState)
      }
      CollectType.Video -> {
        boxStateData.postValue(CourseLearnBoxState.VideoBoxState)
      }
      CollectType.Mix -> {
        //mixed collections post no state
      }
    }
  }

  override fun getCollectInfo(): LiveData<CourseLearnBoxState> = boxStateData

}
