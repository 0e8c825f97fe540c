/*
 * Double LiveData whose getValue returns 0.0 when the stored value is null.
 */
package com.ks.frame.livedata

import androidx.lifecycle.MutableLiveData

class DoubleLiveData : MutableLiveData<Double>() {

    override fun getValue(): Double {
        return super.getValue() ?: 0.0
    }
}
