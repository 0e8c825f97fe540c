/*
 * Declares two Koin modules for the audio feature. One defines MusicPlayVmImpl as a view model,
 * built with an AudioRepository taken from the scope; the other defines AudioRepository as a
 * single AudioRepositoryImpl. getModules returns both, and they must be loaded together because
 * the view-model factory resolves the repository when it is created. The bind functions repeat the
 * define calls on whatever module they are given.
 */
@file:JvmName("AudioModuleKt")

package app.audio2

import app.audio.repository.AudioRepositoryImpl
import app.audio.repository.AudioRepository
import com.ks.belvabex.audio.viewmodel.MusicPlayVmImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * audio模块
 */

val viewModelModule: Module = module {
    defineViewModel(this)
}

val serviceModule: Module = module {
    defineService(this)
}

fun getModules() = audioModules

/**
 * Top-level properties are initialised in order, and both modules are declared above this list, so
 * it never holds nulls.
 */
private val audioModules : List<Module> = listOf ( viewModelModule, serviceModule )

fun defineViewModel(baseModule: Module) = baseModule.viewModel {
    provideViewModel(this, it)
}

fun bindViewModel2(baseModule: Module) = defineViewModel(baseModule)

fun provideViewModel(scope: Scope, params: ParametersHolder): MusicPlayVmImpl {
    return MusicPlayVmImpl(scope.get<AudioRepository>())
}



/**
 * single gives one AudioRepositoryImpl, shared as the AudioRepository of every MusicPlayVmImpl.
 */
fun defineService(baseModule: Module) = baseModule.single<AudioRepository> {
    provideService(this, it)
}

fun bindService2(baseModule: Module) = defineService(baseModule)

fun provideService(scope: Scope, params: ParametersHolder): AudioRepository {
    return AudioRepositoryImpl()
}
