package app.course.expand

/**
 * 埋点行为参数
 */
data class PointParams2(
    var pageCode: String,
    var sourceName: String,
    var pageTitle: String
) {
    /**
     * Overridden so the printed name reads PointParams, not PointParams2.
     */
    override fun toString(): String =
        "PointParams(pageCode=$pageCode, sourceName=$sourceName, pageTitle=$pageTitle)"
}
