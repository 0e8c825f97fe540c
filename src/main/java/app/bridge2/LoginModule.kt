package app.bridge2

import com.ks.belvabex.login.viewmodel.LoginModuleViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import service.LoginRepository

/**
 * 登录模块：LoginRepository单例，以及LoginModuleViewModelImpl。
 */
val loginModules = module {
    single<LoginRepository> { LoginRepository() }
    viewModel { LoginModuleViewModelImpl(get<LoginRepository>()) }
}
