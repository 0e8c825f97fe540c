/*
 * Builds a Koin view-model factory for CourseBelbeVanVMImpl on every call. It takes the store
 * owner from ownerProducer at that moment and passes on the qualifier, the optional parameters
 * producer and the scope.
 */
package com.ks.belvabex.course.ui.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.ks.belvabex.course.viewmodel.belbevan.CourseBelbeVanVMImpl
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory

class ViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: org.koin.core.qualifier.Qualifier?,
    private val parametersProducer: (() -> org.koin.core.parameter.ParametersHolder)?,
    private val scope: org.koin.core.scope.Scope,
) : () -> ViewModelProvider.Factory {
    /**
     * The opt-in is needed because getViewModelFactory is marked as Koin internal API.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): ViewModelProvider.Factory {
        return getViewModelFactory(
            ownerProducer(),
            CourseBelbeVanVMImpl::class,
            qualifier,
            parametersProducer,
            null,
            scope
        )
    }
}
