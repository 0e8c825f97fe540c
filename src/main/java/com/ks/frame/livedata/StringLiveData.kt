/*
 * String LiveData whose getValue returns an empty string when the stored value is null.
 */
package com.ks.frame.livedata

import androidx.lifecycle.MutableLiveData

class StringLiveData : MutableLiveData<String>() {

    override fun getValue(): String {
        return super.getValue() ?: ""
    }
}
