/*
 * Registers the mine feature's repositories and view models with Koin and exposes them together as
 * mineModules. The repositories are singletons built with no dependencies. The view model
 * factories take their constructor argument from the same Koin graph through scope.get(). Those
 * view models can therefore be created only when repositoryModule is loaded alongside
 * viewModelModule.
 */
package mine.di

import com.ks.belvabex.mine.viewmodel.AboutUsViewModelImpl
import com.ks.belvabex.mine.viewmodel.MineCouponViewModelImpl
import com.ks.belvabex.mine.viewmodel.MineEditUserInfoViewModelImpl
import com.ks.belvabex.mine.viewmodel.MineSettingViewModelImpl
import com.ks.belvabex.mine.viewmodel.MineTeacherViewModelImpl
import com.ks.belvabex.mine.viewmodel.PrivateSettingViewModel
import mine.repository.CouponRepositoryImpl
import mine.repository.MineRepositoryImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

val repositoryModule = module {
    defineMineRepositories(this)
}

val viewModelModule = module {
    defineMineViewModels(this)
}

/**
 * The order of modules in this list does not matter, because Koin runs each definition lambda only
 * when an instance is first requested.
 */
val mineModules = listOf(repositoryModule, viewModelModule)

private fun defineMineRepositories(module: Module){
    // single creates at most one instance per Koin application, on first request, and hands that
    // same object to every view model that asks for it. Inside the lambda, this is the resolving
    // Scope and it is the ParametersHolder.
    module.single { buildUserRepository(this, it) }
    module.single { buildCouponRepository(this, it) }
}


private fun defineMineViewModels(module: Module){
    // viewModel registers a factory bound to the ViewModelStore owner. Each screen gets its own
    // instance, which survives configuration changes and is cleared together with that owner.
    module.viewModel { buildMineTeacherViewModel(this, it) }
    module.viewModel { buildMineEditUserInfoViewModel(this, it) }
    module.viewModel { buildMineSettingViewModel(this, it) }
    module.viewModel { buildAboutUsViewModel(this, it) }
    module.viewModel { buildMineCouponViewModel(this, it) }
    module.viewModel { buildPrivateSettingViewModel(this, it) }
}

private fun buildUserRepository(scope: Scope, params: ParametersHolder): MineRepositoryImpl {
    return MineRepositoryImpl()
}

private fun buildCouponRepository(scope: Scope, params: ParametersHolder): CouponRepositoryImpl {
    return CouponRepositoryImpl()
}


private fun buildMineTeacherViewModel(scope: Scope, params: ParametersHolder): MineTeacherViewModelImpl {
    // get() is reified on the constructor parameter type, so it resolves whichever registered
    // definition matches that type. If no definition matches, Koin throws when this view model is
    // requested.
    return MineTeacherViewModelImpl(scope.get())
}

private fun buildMineEditUserInfoViewModel(scope: Scope, params: ParametersHolder): MineEditUserInfoViewModelImpl {
    return MineEditUserInfoViewModelImpl(scope.get())
}

private fun buildMineSettingViewModel(scope: Scope, params: ParametersHolder): MineSettingViewModelImpl{
    return MineSettingViewModelImpl()
}

private fun buildAboutUsViewModel(scope: Scope, params: ParametersHolder): AboutUsViewModelImpl{
    return AboutUsViewModelImpl(scope.get())
}

private fun buildMineCouponViewModel(scope: Scope, params: ParametersHolder): MineCouponViewModelImpl{
    return MineCouponViewModelImpl(scope.get())
}

private fun buildPrivateSettingViewModel(scope: Scope, params: ParametersHolder): PrivateSettingViewModel{
    return PrivateSettingViewModel()
}
