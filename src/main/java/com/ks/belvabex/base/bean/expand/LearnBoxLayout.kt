/*
 * Holds a titled, optional list of LearnBox entries.
 */
package com.ks.belvabex.base.bean.expand

data class LearnBoxLayout(
    val title: String?,

    val secondTitle: String?,

    val learnBoxList: List<LearnBox>?
) {
    /**
     * Gives null if the list is null or empty, or if its first entry has no periodId.
     */
    fun firstItemPeriodId(): String? {
        return learnBoxList?.firstOrNull()?.periodId
    }
}
