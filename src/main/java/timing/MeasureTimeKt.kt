/*
 * Times a block with System.nanoTime and reports the elapsed time as a Double in milliseconds.
 * measureDuration drops the block's result; measureTimedValue returns it paired with the time.
 */
package timing

fun measureDuration(code: () -> Unit): Double {
    return measureTimedValueImpl(code).second
}
fun <T> measureTimedValue(code: () -> T): Pair<T, Double> {
    return measureTimedValueImpl(code).run { Pair(first, second) }
}

public fun <T> measureTimedValueImpl(code: () -> T): Pair<T, Double> {
    val mark = System.nanoTime()
    val result = code()
    val elapsedNow = System.nanoTime()

    // elapsed time in milliseconds
    return Pair(result, ((elapsedNow - mark) / 1e6))
}
