package com.ks.belvabex.course.ui.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanVMImpl
import r00.g

class ViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: e10.a_2?,
    private val parametersProducer: Function0<*>,
    private val parameters: g10.a_2?,
) : () -> ViewModelProvider.Factory {
    /**
     * Calls ownerProducer on each request, so the owner is resolved when the factory is needed,
     * not at construction.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return g.b(
            ownerProducer(),
            CourseBelbeVanVMImpl::class,
            qualifier,
            parametersProducer,
            null,
            parameters
        )
    }
}
