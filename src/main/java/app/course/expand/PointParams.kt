package app.course.expand

/**
 * 埋点行为参数
 */
data class PointParams(
    var pageCode: String,
    var sourceName: String,
    var pageTitle: String
) {
    /**
     * Overridden so the printed name reads PointParams.
     */
    override fun toString(): String =
        "PointParams(pageCode=$pageCode, sourceName=$sourceName, pageTitle=$pageTitle)"
}
