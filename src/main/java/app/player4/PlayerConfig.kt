package app.player4

/**
 * One player the plan may use: its priority, the player class and the player's name.
 */
data class PlayerConfig(val priority: Int, val className: String, val name: String)
