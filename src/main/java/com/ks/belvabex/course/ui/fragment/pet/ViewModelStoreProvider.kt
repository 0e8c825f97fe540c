/*
 * Function object that returns the owner's ViewModelStore, calling ownerProducer again on each
 * invocation instead of caching it.
 */
package com.ks.belvabex.course.ui.fragment.pet

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
