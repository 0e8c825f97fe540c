package config

import player.AbstractPlayerController
import player.PlanConfig

/**
 * Creates the player kernel registered in PlanConfig under a plan id; null when none is registered
 * or the class can't be created.
 */
object KernelFactory {
    fun createKernel(planId: Int): AbstractPlayerController? {
        val className = PlanConfig.kernelClassName(planId) ?: return null
        return try {
            Class.forName(className).getDeclaredConstructor().newInstance() as AbstractPlayerController
        } catch (e: ReflectiveOperationException) {
            null
        }
    }
}
