/*
 * Pairs any content with an integer type, which it exposes as the ClickData item type.
 */
package com.ks.belvabex.home.model.bean

import entity.ClickData

class PlanItemType<T>(private val type: Int, val content: T) : ClickData {

    companion object {
        const val PLAN_DEFAULT_VIDEO = 0
        const val PLAN_DEFAULT_AUDIO = 1
    }

    override val itemType: Int
        get() {
        return type
    }
}
