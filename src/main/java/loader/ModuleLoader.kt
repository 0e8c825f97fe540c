package loader

import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module

/**
 * Adds a feature's Koin modules to the running container.
 */
object ModuleLoader {
    fun load(modules: List<Module>) {
        loadKoinModules(modules)
    }
}
