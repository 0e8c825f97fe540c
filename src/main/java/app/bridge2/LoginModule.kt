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
val loginViewModelModule = module { defineModule(this) }

val loginRepositoryModule = module { defineOtherModule(this) }

val loginModules = listOf(loginViewModelModule, loginRepositoryModule)

fun defineModule(module: Module) = module.viewModel { createInstance(this, it) }

fun createInstance(scope: Scope, params: ParametersHolder) = LoginModuleViewModelImpl(scope.get<LoginRepository>())

fun defineOtherModule(module: Module) = module.single { createOtherInstance(this, it) }

fun createOtherInstance(scope: Scope, params: ParametersHolder) = LoginRepository()
