package com.ks.belvabex.course.ui.fragment.pet

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.ks.belvabex.course.viewmodel.NewPetInfoViewModelImpl

/**
 * Builds the factory for NewPetInfoViewModelImpl. The owner is fetched on each invoke, not at
 * construction.
 */
class ViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner, // 1. Fragment 获取
    private val qualifier: e10.a_2?, // 2. null
    private val parametersProducer: (() -> Nothing)?, // 3. null
    private val scope: g10.a_2, // 4. 来自 Fragment 的作用域
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val owner = ownerProducer()

        // The qualifier and parameters are forwarded as given, and the fifth argument is always
        // null.
        return r00.g.b(
            owner,
            NewPetInfoViewModelImpl::class,
            qualifier,
            parametersProducer,
            null,
            scope
        )
    }
}
