package moduleloader

import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module

/**
 * Adds a feature's Koin modules to the running container.
 */
fun loadModules(modules: List<Module>) {
    loadKoinModules(modules)
}
