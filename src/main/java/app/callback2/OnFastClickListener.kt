package app.callback2

/** Told when a view was tapped quickly the configured number of times (FastClickDetector). */
interface OnFastClickListener {
    fun onFastClick(times: Int)
}
