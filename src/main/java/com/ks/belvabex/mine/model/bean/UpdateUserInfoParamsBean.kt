/*
 * Mutable user-profile update fields, each defaulting to an empty string.
 */
package com.ks.belvabex.mine.model.bean

class UpdateUserInfoParamsBean(
    var username: String = "",
    var sex: String = "",
    var birthday: String = "",
    var headImgUrl: String = ""
)
