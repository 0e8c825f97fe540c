/*
 * Pairs a click time window with the tap count required inside it.
 */
package app.util5

data class FastClickConfig constructor(
    val durationTime: Long = 0L,//规定点击耗时
    val defaultClickTimes: Int = 0,//规定点击次数
) {

}
