package app.supplier

/**
 * A caught error to report: the throwable and the extras (class, method, file…) that say where it
 * happened. [build] and [toBusinessType] give the finished report.
 */
class ErrorReport(
    val customExtras: Map<String, String>,
    val throwable: Throwable?
) {
    fun build(): ErrorReport = this

    fun toBusinessType(): ErrorReport = this

    override fun toString(): String = "$customExtras ${throwable?.javaClass?.name}: ${throwable?.message}"
}
