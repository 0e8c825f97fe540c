/*
 * Wires the product feature into Koin: one singleton ProductRepositoryImpl and six view model
 * factories, exported together as productModules. Each view model factory gets its single
 * constructor argument from scope.get(), resolved when the view model is created. Both module
 * values are private, so productModules is the only way to load them. Both must be loaded, or
 * those lookups fail.
 */
package product.di

import com.ks.belvabex.product.viewmodel.ProductDetailViewModelImpl
import com.ks.belvabex.product.viewmodel.ProductLogisticsInfoViewModelImpl
import com.ks.belvabex.product.viewmodel.ProductOrderConfirmViewModelImpl
import com.ks.belvabex.product.viewmodel.ProductOrderListViewModelImpl
import com.ks.belvabex.product.viewmodel.ProductRegisterSuccesssViewModelImpl
import com.ks.belvabex.product.viewmodel.ProductUserAddressViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import app.product2.ProductRepositoryImpl

private val repositoryModule = module {
    defineProductRepositories(this)
}

private val viewModelModule = module {
    defineProductViewModels(this)
}

/**
 * These private modules share their names with the public ones in mine.di but live in another
 * package, so both lists can be loaded side by side without a name clash.
 */
val productModules = listOf(repositoryModule, viewModelModule)

private fun defineProductRepositories(module: Module){
    // Created lazily on the first lookup and then shared by every product view model that requests
    // it.
    module.single { buildProductRepository(this, it) }
}


private fun defineProductViewModels(module: Module){
    // Each entry is a Koin view model factory, so a new instance is made per ViewModelStore owner
    // rather than shared across screens.
    module.viewModel { buildProductDetailViewModel(this, it) }
    module.viewModel { buildProductOrderConfirmViewModel(this, it) }
    module.viewModel { buildProductUserAddressViewModel(this, it) }
    module.viewModel { buildProductRegisterSuccessViewModel(this, it) }
    module.viewModel { buildProductOrderListViewModel(this, it) }
    module.viewModel { buildProductLogisticsInfoViewModel(this, it) }
}

private fun buildProductRepository(scope: Scope, params: ParametersHolder): ProductRepositoryImpl {
    return ProductRepositoryImpl()
}

private fun buildProductDetailViewModel(scope: Scope, params: ParametersHolder): ProductDetailViewModelImpl {
    // The type argument of get() is inferred from the constructor parameter, so the object
    // resolved here depends on that declared type.
    return ProductDetailViewModelImpl(scope.get())
}

private fun buildProductOrderConfirmViewModel(scope: Scope, params: ParametersHolder): ProductOrderConfirmViewModelImpl {
    return ProductOrderConfirmViewModelImpl(scope.get())
}

private fun buildProductUserAddressViewModel(scope: Scope, params: ParametersHolder): ProductUserAddressViewModelImpl {
    return ProductUserAddressViewModelImpl(scope.get())
}

private fun buildProductRegisterSuccessViewModel(scope: Scope, params: ParametersHolder): ProductRegisterSuccesssViewModelImpl {
    // The type is given explicitly here, so Koin looks up exactly the ProductRepositoryImpl
    // definition registered above. A constructor parameter declared as a supertype would still
    // accept the result.
    return ProductRegisterSuccesssViewModelImpl(scope.get<ProductRepositoryImpl>())
}

private fun buildProductOrderListViewModel(scope: Scope, params: ParametersHolder): ProductOrderListViewModelImpl {
    return ProductOrderListViewModelImpl(scope.get())
}

private fun buildProductLogisticsInfoViewModel(scope: Scope, params: ParametersHolder): ProductLogisticsInfoViewModelImpl {
    return ProductLogisticsInfoViewModelImpl(scope.get())
}
