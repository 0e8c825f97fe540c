package app.util5

/**
 * The index of the item the task list plays, reset to 0 when the list starts over.
 */
object PlayPosition {
    @JvmStatic
    var pos: Int = 0
}
