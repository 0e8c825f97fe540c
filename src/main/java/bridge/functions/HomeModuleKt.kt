/*
 * Registers a single shared HomeRepositoryImpl and seven home view models with Koin, and exposes
 * the same construction as plain top-level functions. viewModelModule defines the view models, and
 * each one resolves the repository through get when it is created. dataModule supplies that
 * repository, so both modules must be loaded together, as allModules does. The helper functions at
 * the end give the same steps to callers that hold a Koin Module or Scope directly.
 */
@file:JvmName("HomeModuleKt")

package bridge.functions

import home.repository.HomeRepositoryImpl
import com.ks.belvabex.home.viewModel.HomeActivityViewModelImpl
import com.ks.belvabex.home.viewModel.HomeCourseAllViewModelImpl
import com.ks.belvabex.home.viewModel.HomeExpandViewModelImpl
import com.ks.belvabex.home.viewModel.HomeNewDiscoverViewModelImpl
import com.ks.belvabex.home.viewModel.HomePersonViewModelImpl
import com.ks.belvabex.home.viewModel.HomeRecCourseViewModelImpl
import com.ks.belvabex.home.viewModel.HomeUserCourseViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Each view model block runs only when that view model is requested, so a missing
 * HomeRepositoryImpl definition shows up then rather than at module load.
 */
val viewModelModule = module {
    viewModel {
        HomeRecCourseViewModelImpl(get<HomeRepositoryImpl>())
    }
    viewModel {
        HomePersonViewModelImpl(get<HomeRepositoryImpl>())
    }
    viewModel {
        HomeUserCourseViewModelImpl(get<HomeRepositoryImpl>())
    }
    viewModel {
        HomeActivityViewModelImpl(get<HomeRepositoryImpl>())
    }
    viewModel {
        HomeCourseAllViewModelImpl(get<HomeRepositoryImpl>())
    }
    viewModel {
        HomeNewDiscoverViewModelImpl(get<HomeRepositoryImpl>())
    }
    viewModel {
        HomeExpandViewModelImpl(get<HomeRepositoryImpl>())
    }
}

val dataModule = module {
    // single keeps one HomeRepositoryImpl per Koin application and shares it across all seven view
    // models above.
    single { HomeRepositoryImpl() }
}

/**
 * The order does not matter because definitions are resolved on demand, but leaving out dataModule
 * breaks every view model.
 */
val allModules = listOf(viewModelModule, dataModule)

/**
 * The home modules as InitHomeProviderImpl loads them.
 */
val HomeModule = allModules

// The module bodies and definitions as the Java function objects in this package (DeclareViewModelModule,
// DeclareDataModule and the *Definition classes) call them.
fun declareViewModelModule(module: Module): Any = module.includes(viewModelModule)
/**
 * includes attaches dataModule to the given module, so loading that module also loads the
 * repository definition.
 */
fun declareDataModule(module: Module): Any = module.includes(dataModule)
/**
 * Builds a new repository on every call and ignores scope, unlike the single in dataModule.
 */
fun homeRepository(scope: Scope, params: ParametersHolder) = HomeRepositoryImpl()
/**
 * The view model functions ignore params, and scope must be able to resolve HomeRepositoryImpl.
 */
fun recCourseViewModel(scope: Scope, params: ParametersHolder) = HomeRecCourseViewModelImpl(scope.get<HomeRepositoryImpl>())
fun personViewModel(scope: Scope, params: ParametersHolder) = HomePersonViewModelImpl(scope.get<HomeRepositoryImpl>())
fun userCourseViewModel(scope: Scope, params: ParametersHolder) = HomeUserCourseViewModelImpl(scope.get<HomeRepositoryImpl>())
fun activityViewModel(scope: Scope, params: ParametersHolder) = HomeActivityViewModelImpl(scope.get<HomeRepositoryImpl>())
fun courseAllViewModel(scope: Scope, params: ParametersHolder) = HomeCourseAllViewModelImpl(scope.get<HomeRepositoryImpl>())
fun newDiscoverViewModel(scope: Scope, params: ParametersHolder) = HomeNewDiscoverViewModelImpl(scope.get<HomeRepositoryImpl>())
fun expandViewModel(scope: Scope, params: ParametersHolder) = HomeExpandViewModelImpl(scope.get<HomeRepositoryImpl>())
