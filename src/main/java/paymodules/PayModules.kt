package paymodules

import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module

/**
 * Adds the payment Koin modules to the running container.
 */
fun registerPayModules(modules: List<Module>) {
    loadKoinModules(modules)
}
