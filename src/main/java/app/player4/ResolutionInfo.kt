/*
 * Defines a closed set of resolution objects, each with a label, a key and a rank that orders them
 * from Auto (0) up to K4 (6), with Unknown at -1. fromKey maps incoming strings onto these
 * objects.
 */
package app.player4

/**
 * 分辨率基类（密封类确保合法枚举）
 *
 * @param label 分辨率名
 * @param key 分辨率key
 * @param rank 分辨率等级 用于比较
 */
sealed class ResolutionInfo(val label: String, val key: String, val rank: Int) {
    object Auto : ResolutionInfo("auto", "自动", 0)

    object P360 : ResolutionInfo("360P", "标清", 1)
    object P480 : ResolutionInfo("480P", "高清", 2)
    object P720 : ResolutionInfo("720P", "超清", 3)
    object P1080 : ResolutionInfo("1080P", "1080P", 4)
    object K2 : ResolutionInfo("2k", "2k", 5)
    object K4 : ResolutionInfo("4k", "4k", 6)

    object Unknown : ResolutionInfo("", "", -1)

    companion object ResolutionFactory {
        /**
         * Matches the argument against each object's label, not its key, so "720P" gives P720; any
         * other string, including "720p" in lowercase, gives Unknown.
         */
        fun fromKey(resolution: String): ResolutionInfo {
            return when (resolution) {
                Auto.label -> Auto
                P360.label -> P360
                P480.label -> P480
                P720.label -> P720
                P1080.label -> P1080
                K2.label -> K2
                K4.label -> K4
                else -> Unknown
            }
        }
    }

    /**
     * 转为字符串
     */
    override fun toString(): String {
        return "$label-$key"
    }
}
