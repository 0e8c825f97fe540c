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
import org.koin.dsl.module

/**
 * Every view model here resolves HomeRepositoryImpl from dataModule, so this module cannot be
 * started without dataModule.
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
    // Declared as single, so all home view models share one repository instance.
    single { HomeRepositoryImpl() }
}

/**
 * Both modules must be loaded together for the repository lookups to resolve.
 */
val allModules = listOf(viewModelModule, dataModule)

/**
 * The home modules as InitHomeProviderImpl loads them.
 */
val HomeModule = allModules
