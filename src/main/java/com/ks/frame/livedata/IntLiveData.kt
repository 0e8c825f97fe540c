/*
 * Int LiveData whose getValue returns 0 when the stored value is null.
 */
package com.ks.frame.livedata

import androidx.lifecycle.MutableLiveData

class IntLiveData : MutableLiveData<Int>() {

    override fun getValue(): Int {
        return super.getValue() ?: 0
    }
}
