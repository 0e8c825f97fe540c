/*
 * Backs a collection view model with two LiveData outputs: the layout fetched for a selected
 * collection and a box state derived from a submitted item. selectCollect fetches inside
 * launchOnDefault and posts either the layout or null. submitCollect classifies the item's type
 * through CollectFactory and, for video or audio, uses the item count to choose a
 * CourseLearnBoxState. The two calls are independent and may be made in any order.
 */
package com.ks.belvabex.course.viewmodel.expand

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.course.expand.CollectSimpleViewModelApi
import com.ks.frame.mvvm.BaseViewModel
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.bean.expand.CollectFactory
import com.ks.belvabex.base.bean.expand.CollectSimpleInfo
import com.ks.belvabex.base.bean.expand.CollectSimpleLayout
import com.ks.belvabex.base.bean.expand.CollectType
import course.repository.ExpandService

class CourseLearnBoxCollectVMImpl(val expandRepository: ExpandService) :
    BaseViewModel(),
    CollectSimpleViewModelApi {
    override fun getCollectLayout(): LiveData<CollectSimpleLayout> = collectLayoutData
    override fun getCollectInfo(): LiveData<CourseLearnBoxState> = boxState
    /**
     * Private mutable holders behind the read-only getters above; updates use postValue, so they
     * can be made from the coroutine.
     */
    private val collectLayoutData = MutableLiveData<CollectSimpleLayout>()
    private val boxState = MutableLiveData<CourseLearnBoxState>()

    override fun selectCollect(collectId: String) {
        launchOnDefault {
            expandRepository.fetchCollectLayoutById(collectId).let {
                // A Success result also needs isOk to hold; otherwise null is posted and observers
                // receive null instead of a layout.
                if (it is KsResult.Success && it.isOk()) {
                    collectLayoutData.postValue(it.data)
                } else {
                    collectLayoutData.postValue(null)
                }
            }
        }
    }

    override fun submitCollect(item: CollectSimpleInfo) {
        // A null type posts nothing, so the previous box state stays in place.
        item.type?.let {
            // 集合内容分类
            when (CollectFactory.getCollectType(it)) {
                // Mix maps to the text box whatever the count.
                CollectType.Mix -> boxState.postValue(CourseLearnBoxState.TextBoxState)
                // A count of exactly 1 selects the video box, any other count such as 3 posts
                // UnknownBoxState, and a null count posts nothing.
                CollectType.Video -> item.collectCount?.let { count ->
                    if (count == 1) {
                        boxState.postValue(CourseLearnBoxState.VideoBoxState)
                    } else {
                        boxState.postValue(CourseLearnBoxState.UnknownBoxState)
                    }
                }

                // Same rule as video: a single item gives the audio box, other counts give
                // UnknownBoxState, and a null count posts nothing.
                CollectType.Audio -> item.collectCount?.let { count ->
                    if (count == 1) {
                        boxState.postValue(CourseLearnBoxState.AudioBoxState)
                    } else {
                        boxState.postValue(CourseLearnBoxState.UnknownBoxState)
                    }
                }
            }
        }
    }


}
