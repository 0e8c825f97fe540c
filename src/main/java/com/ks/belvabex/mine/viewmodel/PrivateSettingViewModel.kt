/*
 * Keeps the personalised-recommendation switch in a PreferenceProperty-delegated field under a
 * fixed key, defaulting to false, and mirrors it into recommendLiveData. setPersonaliseRecommend
 * writes first, then posts the value read back.
 */
package com.ks.belvabex.mine.viewmodel

import androidx.lifecycle.MutableLiveData
import com.ks.frame.mvvm.BaseViewModel
import app.solnotia.PreferenceProperty

class PrivateSettingViewModel : BaseViewModel() {
    private var personaliseRecommendDataCache by PreferenceProperty(
        "PrivateSettingViewModel_key_personaliseRecommend",
        false
    )
    val recommendLiveData = MutableLiveData<Boolean>()

    fun refreshRecommendLiveData(){
        // postValue lets this run from any thread; observers receive the stored value
        // asynchronously.
        recommendLiveData.postValue(getPersonaliseRecommend())
    }

    fun getPersonaliseRecommend(): Boolean {
        return personaliseRecommendDataCache
    }

    fun setPersonaliseRecommend(open: Boolean) {
        storePersonaliseRecommend(open)
        recommendLiveData.postValue(getPersonaliseRecommend())
    }

    private fun storePersonaliseRecommend(isOpen: Boolean) {
        this@PrivateSettingViewModel.personaliseRecommendDataCache = isOpen
    }
}
