package app.audio2

import app.audio.repository.AudioRepositoryImpl
import app.audio.repository.ProgressStore
import com.ks.belvabex.audio.viewmodel.MusicPlayVmImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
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
 * Top-level properties initialise in file order, so both modules are already built when this list
 * is created.
 */
private val audioModules : List<Module> = listOf ( viewModelModule, serviceModule )

fun defineViewModel(baseModule: Module) = baseModule.viewModel {
    provideViewModel(this)
}

fun provideViewModel(scope: Scope): MusicPlayVmImpl {
    return MusicPlayVmImpl(scope.get<ProgressStore>())
}



/**
 * single gives one AudioRepositoryImpl, shared as the ProgressStore of every MusicPlayVmImpl.
 */
fun defineService(baseModule: Module) = baseModule.single<ProgressStore> {
    provideService(this)
}

fun provideService(scope: Scope): ProgressStore {
    return AudioRepositoryImpl()
}
