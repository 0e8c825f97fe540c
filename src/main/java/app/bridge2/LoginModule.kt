package app.bridge2

import com.ks.belvabex.login.viewmodel.LoginModuleViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import service.LoginRepository

/*
 * The login Koin modules (the login pages get LoginModuleViewModelImpl by viewModel()); the
 * Java bridge classes beside this file call its static members.
 */
val loginViewModelModule = module { defineLoginViewModel(this) }

val loginRepositoryModule = module { defineLoginRepository(this) }

val loginModules = listOf(loginViewModelModule, loginRepositoryModule)

fun defineLoginViewModel(module: Module) = module.viewModel { provideLoginViewModel(this, it) }

fun provideLoginViewModel(scope: Scope, params: ParametersHolder) = LoginModuleViewModelImpl(scope.get<LoginRepository>())

fun defineLoginRepository(module: Module) = module.single { provideLoginRepository(this, it) }

fun provideLoginRepository(scope: Scope, params: ParametersHolder) = LoginRepository()
