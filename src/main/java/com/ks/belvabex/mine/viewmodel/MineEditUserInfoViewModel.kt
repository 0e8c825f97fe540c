/*
 * An abstract contract for editing the user profile. It updates fields from a parameter bean and
 * uploads an avatar file with a success callback that receives a String.
 */
package com.ks.belvabex.mine.viewmodel

import com.ks.frame.mvvm.BaseViewModel
import com.ks.belvabex.mine.model.bean.UpdateUserInfoParamsBean
import java.io.File

/**
 * 个人信息模块ViewModel
 */
abstract class MineEditUserInfoViewModel : BaseViewModel() {

    abstract fun updateUserInfo(updateUserInfoParamsBean: UpdateUserInfoParamsBean)

    abstract fun updateAvatar(file: File, actionSuccess: (Avatar: String) -> Unit)
}
