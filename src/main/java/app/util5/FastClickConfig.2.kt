/*
 * Immutable data holder for a duration value and a click count, defaulting to 1000 and 5.
 */
package app.util5

data class FastClickConfig(
    val durationTime: Int = 1000,
    val defaultClickTimes: Int = 5
)
