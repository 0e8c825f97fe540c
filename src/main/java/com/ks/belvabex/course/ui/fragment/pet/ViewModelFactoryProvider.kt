/*
 * Supplies a Koin-backed ViewModelProvider.Factory for NewPetInfoViewModelImpl as a function
 * object, so it can be passed as a factoryProducer. The owner is fetched only when invoked. The
 * qualifier, parameters producer and scope pass through unchanged, and the extras argument is
 * null.
 */
package com.ks.belvabex.course.ui.fragment.pet

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import com.ks.belvabex.course.viewmodel.NewPetInfoViewModelImpl

class ViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner, // 1. Fragment 获取
    private val qualifier: org.koin.core.qualifier.Qualifier?, // 2. null
    private val parametersProducer: (() -> Nothing)?, // 3. null
    private val scope: org.koin.core.scope.Scope, // 4. 来自 Fragment 的作用域
) : () -> ViewModelProvider.Factory {
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()

        return getViewModelFactory(
            owner,
            NewPetInfoViewModelImpl::class,
            qualifier,
            parametersProducer,
            null,
            scope
        )
    }
}
