/*
 * Edits the user's profile by uploading an avatar file and by submitting profile fields. The
 * avatar file is uploaded with AliOssUploader inside launchOnDefault, and the result is handled
 * through runOnUI. On success, the caller gets the returned URL and the local file is deleted; on
 * failure, a toast is shown. Profile fields go to AccountQueryRequest.accountUpdate with
 * viewModelScope, and its listener publishes a MineEditUserInfoUIModel on uiModel.
 */
package com.ks.belvabex.mine.viewmodel

import account.request.AccountQueryRequest
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callback.ResultListener
import app.oss.AliOssUploader
import util.ToastUtils
import com.ks.component.basedata.AccoutInfo
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.mine.model.bean.UpdateUserInfoParamsBean
import java.io.File
import mine.repository.MineRepositoryImpl

class MineEditUserInfoViewModelImpl constructor(
    private val mineRepository: MineRepositoryImpl
) : MineEditUserInfoViewModel() {

    /**
     * The only writer of UI state; uiModel exposes it read-only.
     */
    private val mutableUiModel = MutableLiveData<MineEditUserInfoUIModel>()

    val uiModel: LiveData<MineEditUserInfoUIModel>
        get() = mutableUiModel

    override fun updateAvatar(file: File, actionSuccess: (String) -> Unit) {
        launchOnDefault {
            val result = AliOssUploader().upload(file.absolutePath)
            // LiveData values and toasts must be set on the main thread, so the upload result is
            // handled through runOnUI.
            runOnUI {
                handleUploadResult(result, actionSuccess, file)
            }
        }
    }

    override fun updateUserInfo(updateUserInfoParamsBean: UpdateUserInfoParamsBean) {
        AccountQueryRequest().accountUpdate(
            updateUserInfoParamsBean.sex,
            updateUserInfoParamsBean.username,
            updateUserInfoParamsBean.birthday,
            updateUserInfoParamsBean.headImgUrl,
            viewModelScope,
            object : ResultListener<AccoutInfo> {
                override fun onStart() {

                }

                override fun onFinish() {

                }

                override fun onResult(data: AccoutInfo?, errCode: Int, errMessage: String?) {
                    // Success needs all three conditions; for example, errCode 0 with a null
                    // data.user still counts as a failure.
                    if (errCode == 0 && data != null && data.user != null) {
                        mutableUiModel.value = (MineEditUserInfoUIModel(true, data))
                    } else {

                        // errMessage may be null here, which replaces the "" default of showError.
                        mutableUiModel.value = (MineEditUserInfoUIModel(false, null, errMessage))
                    }

                }

            })
    }

    private fun handleUploadResult(
        result: AliOssUploader.UploadResult<String>,
        actionSuccess: (String) -> Unit,
        file: File
    ) {
        when (result) {
            is AliOssUploader.UploadResult.Success<*> -> {
                // A Success whose url is null falls through the elvis operator to the toast, and
                // no callback runs.
                result.url?.let {
                    actionSuccess.invoke(it)
                    // The local file is deleted only after a successful upload and callback; after
                    // a failure it is kept.
                    if (file.exists()) {
                        file.delete()
                    }
                } ?: ToastUtils.showShortToast(BaseApplication.application, "上传失败")
            }

            is AliOssUploader.UploadResult.Failure -> {
                // A null exception message is appended as the text "null".
                ToastUtils.showShortToast(BaseApplication.application, "上传失败${result.exception?.message}")
            }
        }
    }


    /**
     * success marks the outcome, and updateUserInfoBean is set only when success is true.
     */
    data class MineEditUserInfoUIModel(
        val success: Boolean = false,
        var updateUserInfoBean: AccoutInfo? = null,
        val showError: String? = ""
    )
}
