package player

import android.content.Context
import app.player4.PlayerConfig
import media.PlayerEntry

/**
 * The player registry: the kernels the app offers, by plan id (the kernel class to create for it),
 * and the plan id in use. The application fills it at start (100 BytedancePlayer, 200 ijk audio,
 * 300 main-process ijk) and sets current; config.KernelFactory reads it.
 */
object PlanConfig {
    private val players = LinkedHashMap<Int, String>()

    var current: Int = 100

    val defaultPlanId: Int
        get() = current

    fun addPlayer(entry: PlayerEntry): PlanConfig {
        players[entry.id] = entry.className
        return this
    }

    fun add(config: PlayerConfig): PlanConfig {
        players[config.priority] = config.className
        return this
    }

    fun kernelClassName(planId: Int): String? = players[planId]

    fun isValidKernel(planId: Int): Boolean = players.containsKey(planId)

    fun isLegalPlanId(planId: Int): Boolean = isValidKernel(planId)
}

/** Hands out the one player registry. */
object PlanConfigProvider {
    fun getConfig(context: Context): PlanConfig = PlanConfig

    fun getPlanConfig(context: Context): PlanConfig = PlanConfig
}
