/*
 * Serializable holder of an openid, nickname and head image URL.
 */
package com.ks.component.baselogin.bean

import java.io.Serializable

class LoginformParamHuawei : Serializable {
	var openid: String? = null
	var nickname: String? = ""
	var headImgUrl: String? = ""

}
