/*
 * Builds an application container through chained calls that register a logger, properties and
 * Koin modules into one Container. start and stop are then passed straight through to that
 * Container. withModules reads container.logger, so a logger registered earlier through withLogger
 * or withLevel decides whether module loading is timed and reported.
 */
package app.core2

import app.logger.Level
import app.logger.Logger
import org.koin.core.module.Module
import app.platform.DefaultStore
import timing.measureDuration

class AppBuilder {

    val container = Container()
    /**
     * loadModules reads this flag at call time, so createdAtStart must be called before
     * withModules to take effect.
     */
    private var createdAtStart = true

    fun createdAtStart(createdAtStart: Boolean) { this.createdAtStart = createdAtStart }

    fun start() { container.start() }
    fun stop() { container.stop() }
    fun loadModules(modules: List<Module>) { container.loadModules(modules, createdAtStart) }

    fun withLogger(logger: Logger) : AppBuilder {
        container.register(logger)
        return this
    }

    fun withModules(modules: List<Module>): AppBuilder {
        if (container.logger.isEnabledFor(Level.INFO)) {
            // For example, loading that takes 12 ms with 40 definitions in the registry logs
            // "loaded 40 definitions - 12 ms". The count is the registry's total size, so it
            // includes definitions loaded earlier.
            val loadingDurationMilliseconds = measureDuration { loadModules(modules) }
            val definitionsSize= container.registry.definitions.size
            val message = "loaded $definitionsSize definitions - $loadingDurationMilliseconds ms"
            container.logger.info(message)
        } else {
            loadModules(modules)
        }
        return this
    }

    fun withModuleArray(vararg modules: Module): AppBuilder = withModules(modules.toList())
    fun withModule(modules: Module): AppBuilder = withModules(listOf(modules))

    fun withLevel(level: Level = Level.INFO): AppBuilder {
        // Registers a logger created by DefaultStore for the given level, with INFO when no level
        // is given, instead of one the caller supplies.
        val logger= DefaultStore.createLogger(level)
        container.register(logger)

        return this
    }

    /**
     * @param values Properties
     */
    fun withProperties(values: Map<String, Any>) : AppBuilder {

        container.properties.putAll(values)

        return this
    }

    /**
     * Unlike loadModules, this goes through container.registerModules and passes no createdAtStart
     * flag. It returns nothing, so it cannot be chained.
     */
    fun registerModule(module: Module) {
        container.registerModules(listOf(module))
    }
    fun registerModules(modules: List<Module>) {
        container.registerModules(modules)
    }

    companion object {
        fun create() = AppBuilder()
    }
}
