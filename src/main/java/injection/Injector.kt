package injection

import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module

/**
 * Adds a feature's Koin modules to the running container.
 */
object Injector {
    fun injectModules(modules: List<Module>) {
        loadKoinModules(modules)
    }
}
