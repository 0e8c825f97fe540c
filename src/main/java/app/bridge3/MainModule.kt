/*
 * Registers the Koin definitions that keep one shared PolicyRepositoryImpl and build MainViewModel
 * from it, and groups both modules in allModules for startup. MainModule repeats the same list and
 * definitions as static functions.
 */
package app.bridge3

import app.repository.PolicyRepositoryImpl
import com.ks.belvabex.viewmodel.MainViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * 单例模块，包含PolicyRepositoryImpl的单例依赖。
 */
val singletonModule = module {
    // 定义PolicyRepositoryImpl为单例
    single<PolicyRepositoryImpl> { PolicyRepositoryImpl() }
}

/**
 * ViewModel模块，包含MainViewModel的依赖。
 */
val viewModelModule = module {
    // 定义MainViewModel，并将其绑定到PolicyRepositoryImpl的单例
    viewModel { MainViewModel(get<PolicyRepositoryImpl>()) }
}

/**
 * 包含所有定义的模块：
 * - singletonModule: 包含PolicyRepositoryImpl的单例依赖。
 * - viewModelModule: 包含MainViewModel的依赖。
 */
val allModules = listOf(
    singletonModule,
    viewModelModule
)

/**
 * The same modules and definitions as static members, for the Java callers and for getModules().
 */
object MainModule {
    @JvmStatic
    fun getModules() = allModules

    // Adds the singleton to the caller's module and hands construction to providePolicyRepository,
    // so both registration paths build the repository the same way.
    @JvmStatic
    fun definePolicyRepository(module: Module) = module.single<PolicyRepositoryImpl> { providePolicyRepository(this, it) }

    @JvmStatic
    fun defineMainViewModel(module: Module) = module.viewModel { provideMainViewModel(this, it) }

    @JvmStatic
    fun providePolicyRepository(scope: Scope, params: ParametersHolder) = PolicyRepositoryImpl()

    // Takes the repository from the scope, so a PolicyRepositoryImpl definition must already be
    // loaded; params is not read.
    @JvmStatic
    fun provideMainViewModel(scope: Scope, params: ParametersHolder) = MainViewModel(scope.get<PolicyRepositoryImpl>())
}
