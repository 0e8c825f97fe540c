/*
 * Float LiveData seeded with value (default 0f); getValue throws once null is set.
 */
package com.ks.frame.livedata

import androidx.lifecycle.MutableLiveData

class FloatLiveData(
    value: Float = 0f
) : MutableLiveData<Float>(value) {

    override fun getValue(): Float {
        return super.getValue()!!
    }
}
