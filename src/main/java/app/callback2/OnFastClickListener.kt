package app.callback2

/** Told by FastClickDetector when a run of quick taps is seen, with the number of taps. */
interface OnFastClickListener {
    fun onFastClick(times: Int)
}
