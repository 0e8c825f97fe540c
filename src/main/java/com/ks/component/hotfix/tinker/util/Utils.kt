package com.ks.component.hotfix.tinker.util

/**
 * Hot-fix state shared between the patch query and the patch download.
 */
object Utils {
    /** md5 of the patch being downloaded now. */
    @JvmStatic
    var currentTinkerPatchMD5: String? = null
}
