package com.ks.belvabex.base.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.UserInfoHolderWrap
import com.ks.frame.net.bean.KsResult
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import wechat.repository.WechatRepository
import wechat.repository.WechatRepositoryImpl

/**
 * 微信小程序订阅消息 ViewModel 实现类
 *
 * 继承 [ViewModel] 提供 Android Jetpack 生命周期感知的 ViewModel 能力，
 * 实现 [SubscribeMsgViewModel] 接口。
 *
 * ## 设计要点
 *
 * - 网络请求交由延迟创建的 WechatRepositoryImpl（[WechatRepository] 接口）完成。
 * - 提供基于 [MutableLiveData] 的发送结果暴露（sendResult）。
 * - 内部采用协程执行网络 IO，并在结果切回主线程后更新 [MutableLiveData]。
 *
 * ## 线程与生命周期
 *
 * - 内部使用 [viewModelScope] 启动协程，因此生命周期感知：当 ViewModel 被清理时，关联的协程自动取消。
 * - 网络请求在 [Dispatchers.IO] 上执行。
 *
 */
class WechatSubscribeMsgViewModelImpl : ViewModel(), SubscribeMsgViewModel {

    /**
     * 私有的 API 实例，由内部的 WechatRepositoryImpl 实例提供。
     * 采用 lazy 延迟初始化。
     */
    private val api: WechatRepository by lazy { WechatRepositoryImpl() }

    /**
     * MutableLiveData 用于暴露发送结果给外部观察者（例如 UI 层）。
     * 外部可通过 [getSendResult] 获取不可变 LiveData。
     */
    private val resultLiveData = MutableLiveData<SubscribeMsgViewModel.SendMsgResult>()


    /**
     * Both checks must pass: WeChat installed, and the OpenSDK-reported supported API level at or
     * above a fixed minimum.
     */
    fun isSubscribeSupported(msgApi: IWXAPI): Boolean {
        // 检查微信是否安装，未安装则直接返回 false
        if(!msgApi.isWXAppInstalled){
            return false
        }
        // 判断微信版本是否支持小程序订阅消息（基于 OpenSDK 返回的支持 API 版本）
        return msgApi.wxAppSupportAPI >= 570425345
    }

    /**
     * 获取发送结果的 LiveData（不可变）。
     *
     * 外部框架（例如 Activity/Fragment）可观察此 LiveData 以更新 UI。
     *
     * @return LiveData<SendMsgResult> 当前持有的发送结果，初始可能为未更新状态。
     */
    override fun getSendResult(): LiveData<SubscribeMsgViewModel.SendMsgResult> {
        // Holds no value until the first sendSubscribeMsg call completes.
        return resultLiveData
    }

    /**
     * When unsupported this returns without sending anything and without posting to the result
     * LiveData.
     */
    override fun requestSubscribe(msgApi: IWXAPI) {
        if (!isSubscribeSupported(msgApi)) {
            return
        }
        // The template ID and reserved value are fixed here and do not depend on the templateId
        // passed to sendSubscribeMsg.
        val req = SubscribeMessage.Req().apply {
            scene = 0
            templateID = "yZbLLu1SMJqIIEZm8fMQwLbzuXgyKLWkbmx0j-gGQvk"
            reserved = "10002"
        }
        msgApi.sendReq(req)
    }

    /**
     * 发送订阅消息到后端（微信侧），并根据结果通过 [resultLiveData] 返回结果给观察者。
     *
     * 该方法将请求委托给内部的 [api]，并在协程中执行网络调用（后台线程），
     * 然后在主线程更新 LiveData，以便 UI 能安全地响应结果。
     *
     * 注意：方法在 [viewModelScope.launch(Dispatchers.IO)] 上启动协程，确保网络调用在 IO 线程执行。
     *
     * @param wxAppId 微信小程序 AppId
     * @param openId 用户的 OpenId（微信小程序用户标识）
     * @param templateId 订阅消息模板 ID
     * @param pagePath 点击订阅消息后打开的页面路径（小程序页面）
     * @param miniProgramType 目标小程序版本类型（例如 release / trial）
     * @param stageId 可选的关卡/阶段标识，用于后端上下文传递
     * @param userId 可选的用户 id，用于后端区分多用户场景
     * @param tradeNo 可选的交易号或跟踪号，用于后续查询或日志关联
     *
     * @return Unit 方法不返回值，通过 [resultLiveData] 通知调用者（观察者）最终结果。
     */
    override fun sendSubscribeMsg(
        wxAppId: String,
        openId: String,
        templateId: String?,
        pagePath: String?,
        miniProgramType: String?,
        stageId: String?,
        userId: String?,
        tradeNo: String?
    ) {
        // Each call launches its own coroutine, so overlapping calls post in completion order and
        // observers keep only the latest. If the ViewModel is cleared first, the coroutine is
        // cancelled and nothing is posted.
        viewModelScope.launch(Dispatchers.IO) {
            // 在 IO 线程调用 api 进行网络请求
            val response = api.sendWechatSubscribeMsg(
                wxAppId = wxAppId, openId = openId, uid = UserInfoHolderWrap.getUserId().toString(),
                templateId = templateId, goPath = pagePath,
                type = miniProgramType, data = JSONObject().apply {
                    // org.json removes a key when put is given null, so null userId, stageId or
                    // tradeNo are left out of the data string.
                    put("userId",userId)
                    put("stageId",stageId)
                    put("tradeNo", tradeNo)
                }.toString())
            // 切换到主线程更新 UI 可观察数据（确保 UI 操作在主线程）
            withContext(Dispatchers.Main) {
                // Only Success and Error update the LiveData. On Error, errMsg is the exception
                // message, which may be null.
                when (response) {
                    is KsResult.Success<*> -> {
                        // 请求成功，通知外部观察者成功结果
                        resultLiveData.value = SubscribeMsgViewModel.SendMsgResult(true)
                    }
                    is KsResult.Error -> {
                        // 请求失败，通知外部观察者并携带错误信息
                        resultLiveData.value = SubscribeMsgViewModel.SendMsgResult(false, response.exception.message)
                    }
                }
            }
        }
    }


}
