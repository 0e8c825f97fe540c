/*
 * A LitePal-stored tracking record whose string form is only its user data.
 */
package com.ks.tracker.db

import org.litepal.crud.LitePalSupport

class TrackerDb(
    var type: String?,//打点类型
    private var userData: String?,//用户打点数据
    var eventTime: String? //当前时间
) : LitePalSupport() {
    override fun toString() = userData.toString()
}
