/*
 * Manages the privacy-protocol text shown to the user and uploads device identifiers. The protocol
 * is kept as JSON in the PreferenceProperty-backed localPrivacy. getnewProtocal fetches it through
 * PolicyRepositoryImpl and stores it. getlocalPrivacy reads it back into the LiveData state, or
 * falls back to a built-in default protocol when nothing is stored. The default's link segments
 * take their URLs from a UserAgreementProvider resolved lazily through KsRouterHelper.
 */
package com.ks.belvabex.viewmodel

import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.ks.frame.base.BaseApplication
import com.ks.frame.mvvm.BaseViewModel
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.provider.UserAgreementProvider
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.model.bean.AppProtocolBean
import com.ks.belvabex.model.bean.ProtocolContentBean
import app.constants.DeviceInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import app.solnotia.PreferenceProperty
import app.repository.PolicyRepositoryImpl
import app.util5.DeviceIdInNetHolder

class MainViewModel(private val mainRepository: PolicyRepositoryImpl) : BaseViewModel() {

    /**
     * Update flag, read and written through PreferenceProperty under HAS_UPDATE_INFO_, defaulting
     * to false; getnewProtocal sets it.
     */
    var hasUpdateInfoPrivacy by PreferenceProperty(HAS_UPDATE_INFO_, false)

    /**
     * JSON of the last stored ProtocolContentBean; an empty string means none has been stored yet.
     */
    var localPrivacy by PreferenceProperty(LOCAL_PRIVACY_, "")

    private val state = MutableLiveData<PrivacyProtocolModel>()

    private val userAgreementProvider by lazy { buildUserAgreementProvider() }

    fun getUiState(): LiveData<PrivacyProtocolModel> =
        state

    fun startUpload() =
        uploadCreateDeviceParams()

    /**
     * Parses on the IO dispatcher and therefore posts with postValue rather than setting the value
     * directly.
     */
    fun getlocalPrivacy() {
        viewModelScope.launch(Dispatchers.IO) {
            val localPrivacyBean =
                Gson().fromJson(localPrivacy, ProtocolContentBean::class.java)
            // Gson returns null for empty input, so with the default "" the built-in
            // defaultProtocol is posted instead.
            if (localPrivacyBean != null) {
                state.postValue(
                    PrivacyProtocolModel(
                        showLoading = false,
                        protocolContentBean = localPrivacyBean
                    )
                )
            } else
                state.postValue(
                    PrivacyProtocolModel(
                        showLoading = false,
                        protocolContentBean = defaultProtocol
                    )
                )
        }
    }

    // Stores the fetched protocol; an update is flagged only when it is newer than a stored copy.
    fun getnewProtocal() {
        // Runs outside viewModelScope, so the fetch and store are not cancelled when this
        // ViewModel is cleared.
        GlobalScope.launch(Dispatchers.IO) {
            val result = mainRepository.getPolicyDialogContent()
            // Any failure or non-Success result leaves both stored values untouched.
            if (result.isOk()) {
                if (result is KsResult.Success) {
                    val hasLocal = localPrivacy.isNotEmpty()
                    val gson = Gson()
                    when (hasLocal) {
                        true -> {
                            val fromJson = gson.fromJson(localPrivacy, ProtocolContentBean::class.java)
                            // Elvis binds tighter than <, so missing versions compare as 0. For
                            // example, stored 3 and fetched 4 set the flag and overwrite the copy.
                            // Equal versions, or stored 4 and fetched 3, change nothing, including
                            // the flag.
                            if (fromJson.appProtocolVersion?:0 < result.data?.appProtocolVersion?:0) {
                                hasUpdateInfoPrivacy = true
                                localPrivacy = gson.toJson(result.data)
                            }
                        }
                        else -> {
                            // The first stored copy is never flagged as an update.
                            hasUpdateInfoPrivacy = false
                            localPrivacy = gson.toJson(result.data)
                        }
                    }
                }
            }
        }
    }

    fun uploadCreateDeviceParams() {
        viewModelScope.launch(Dispatchers.Main) {
            val postData = JSONObject()
            // The Android id is sent under two keys, while the two mac fields are always empty
            // strings.
            postData.put("adrksimei", DeviceInfo.getAndroidId(BaseApplication.application))
            postData.put("adrdmac", "")
            postData.put("adrdid", DeviceInfo.getAndroidId(BaseApplication.application))
            postData.put("adrdsnmac", "")
            // The OAID entry is added only on Android 10 (API 29) and later; older devices send
            // the payload without that key.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                postData.put("adrksoaid", DeviceInfo.getOaidFormatted())
            }
            DeviceIdInNetHolder.uploadDeviceInfo(postData)
        }
    }

    companion object {
        private const val HAS_UPDATE_INFO_ = "MainViewModel_need_show_privacy_update"
        private const val LOCAL_PRIVACY_ = "MainViewModel_localPrivacy"
        /**
         * Returns null when the routed object is not a UserAgreementProvider, leaving the default
         * protocol's links null.
         */
        private fun buildUserAgreementProvider(): UserAgreementProvider? {
            val provider = KsRouterHelper.buildUserAgreementProvider()
            return if (provider is UserAgreementProvider) provider else null
        }

        /**
         * An extension on MainViewModel so it can reach the instance's lazy userAgreementProvider.
         * The list order is the display order of the text segments, and only the three
         * agreement-title segments carry a link.
         */
        private fun MainViewModel.buildDefaultProtocol(): ProtocolContentBean {
            return ProtocolContentBean().apply {
                appProtocol = ArrayList()
                appProtocol?.apply {
                    add(AppProtocolBean().apply {
                        content = "星光学堂采用严格的数据安全措施保护您的个人信息安全。\n"
                    })
                    add(AppProtocolBean().apply {
                        content = "您选择「同意」即表示充分阅读、理解并接受"
                    })
                    add(AppProtocolBean().apply {
                        content = "《星光学堂服务协议》"
                        link = userAgreementProvider?.getUserService()
                    })
                    add(AppProtocolBean().apply {
                        content = "，"
                    })
                    add(AppProtocolBean().apply {
                        content = "《星光学堂用户隐私政策》"
                        link = userAgreementProvider?.getUserSecret()
                    })
                    add(AppProtocolBean().apply {
                        content = "及"
                    })
                    add(AppProtocolBean().apply {
                        content = "《星光学堂儿童个人信息保护政策》\n"
                        link = userAgreementProvider?.getChildProtect()
                    })
                    add(AppProtocolBean().apply {
                        content = "您也可以选择「不同意并退出」，星光学堂将无法为您提供产品或服务。"
                    })
                }
            }
        }
    }

    /**
     * Built once, on first access, which happens only when getlocalPrivacy finds no stored
     * protocol.
     */
    val defaultProtocol: ProtocolContentBean by lazy { buildDefaultProtocol() }

    /**
     * UI state posted to state; every field defaults to null, and this class only ever sets
     * showLoading to false together with a protocol.
     */
    data class PrivacyProtocolModel(val showLoading: Boolean? = null,
                                        val showError: String? = null,
                                        val protocolContentBean: ProtocolContentBean? = null)
}
