/*
 * Boolean LiveData whose getValue returns false instead of null when no value is stored; observe
 * still registers through MutableLiveData.
 */
package com.ks.frame.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

class BooleanLiveData : MutableLiveData<Boolean>() {

    override fun getValue(): Boolean {
        return super.getValue() ?: false
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in Boolean>) {
        if (!this.hasObservers()) {
        }
        super.observe(owner, observer)
    }
}
