/*
 * Short LiveData whose getValue returns 0 when the stored value is null.
 */
package com.ks.frame.livedata

import androidx.lifecycle.MutableLiveData

class ShortLiveData : MutableLiveData<Short>() {

    override fun getValue(): Short {
        return super.getValue() ?: 0
    }
}
