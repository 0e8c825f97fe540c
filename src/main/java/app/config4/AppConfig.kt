package app.config4

/**
 * The environment as the per-module debug applications set it; the same state as [EnvConfig].
 */
object AppConfig {
    val currentEnv: Int
        get() = EnvConfig.currentEnv

    fun restoreEnv(env: Int) = EnvConfig.restoreEnv(env)
}
