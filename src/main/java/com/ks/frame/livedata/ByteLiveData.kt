/*
 * Byte LiveData whose getValue returns 0 when the stored value is null.
 */
package com.ks.frame.livedata

import androidx.lifecycle.MutableLiveData

class ByteLiveData : MutableLiveData<Byte>() {

    override fun getValue(): Byte {
        return super.getValue() ?: 0
    }
}
