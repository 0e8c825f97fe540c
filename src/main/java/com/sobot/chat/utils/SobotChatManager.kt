/*
 * Singleton that opens the Sobot chat screen with the logged-in user's details and loads order
 * lists for it. The start methods copy user data from SobotDelegate into an Information object,
 * call SobotApi.startSobotChat and register a hyperlink listener. Order fetches show a
 * KProgressHUD spinner and query SobotHolder in a Main-dispatcher coroutine. Both callbacks
 * dismiss the spinner, and only the type-0 result is kept in mOrderMap for getShowOrderList. The
 * dialog, the chat launch and error toasts all share mContext, so a fetch or start method must set
 * it first.
 */
package com.sobot.chat.utils

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils

import com.ks.component.network.common.NetComponent
import com.ks.kprogresshud.KProgressHUD
import com.sobot.chat.R
import com.sobot.chat.SobotApi
import com.sobot.chat.api.model.ConsultingContent
import com.sobot.chat.api.model.Information
import com.sobot.chat.data.OrderDataResponse
import com.sobot.chat.data.SobotChatOrderBean
import com.sobot.chat.data.SobotChatOrderBean.OrderDataViewModule
import com.sobot.chat.data.SobotHolder
import com.sobot.chat.data.SoboterLisener
import com.sobot.chat.delegate.SobotDelegate
import com.sobot.chat.listener.DataLoadListener
import com.sobot.chat.listener.HyperlinkListener

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * @description 智齿客服聊天与订单列表管理
 *
 */
class SobotChatManager private constructor() {
    /**
     * Set by the start and fetch entry points. The start methods finish by replacing it with the
     * application context, so the singleton does not keep the caller's context.
     */
    @SuppressLint("StaticFieldLeak")
    private var mContext: Context? = null

    private val TAG = "SobotChatManager"

    // 填写自己的 App Key，为空时使用资源中的 sobot_key
    private val APP_KEY = ""

    // 页面展示数据集合
    private val mOrderMap = HashMap<String, List<OrderDataViewModule>>()

    // 虚拟订单列表
    private val KEY_VIRTUAL_ORDER =  "virtual_order_list"

    // 实际订单列表
    private val KEY_REAL_ORDER = "real_order_list"

    // 订单列表
    private val KEY_SHOW_ORDER ="show_order_list"

    /**
     * showLoadingDialog creates this only when it is null, and dismissLoadingDialog sets it back
     * to null. So each show after a dismiss builds a new HUD from the current mContext.
     */
    private var hud: KProgressHUD? = null

    private val PAGE_SIZE = 20


    companion object {
        private var sINSTANCE: SobotChatManager? = null
        fun get(): SobotChatManager {
            if (sINSTANCE == null) {
                sINSTANCE = SobotChatManager()
            }
            return sINSTANCE as SobotChatManager
        }
    }

    /**
     * 检查用户是否登录
     */
    private fun checkUserIsLogin(context: Context): Boolean {
        // If the user is not logged in, this asks the host app to start its login flow and returns
        // false so the caller stops.
        if (!SobotDelegate.isLogined()) {
            SobotDelegate.toLogin()
            return false
        }
        return true
    }

    /**
     * 获取app key
     */
    private fun getAppKey(): String {
        // Uses APP_KEY unless it is empty, and then falls back to the sobot_key string resource.
        // The resource is read through NetComponent.application, not mContext.
        return if (TextUtils.isEmpty(APP_KEY)) {
            NetComponent.application.getString(R.string.sobot_key)
        } else {
            APP_KEY
        }
    }

    /**
     * 重置数据
     */
    private fun resetListData(orderLists: MutableList<OrderDataViewModule>?) {
        if (orderLists == null) {
            ArrayList<OrderDataViewModule>()
        } else {
            orderLists?.clear()
        }
    }

    /**
     * 添加商品卡片数据
     */
    private fun setProductInfoData(info: Information) {
        val productInfo = ConsultingContent()
        productInfo.sobotGoodsTitle = "XXX超级电视50英寸2D智能LED黑色"
        productInfo.sobotGoodsImgUrl =
            "https://cdn.example/images/product.jpg"
        productInfo.sobotGoodsFromUrl = "www.baidu.com"
        productInfo.sobotGoodsDescribe = "XXX超级电视 S5"
        productInfo.sobotGoodsLable = "¥2150"
        info.consultingContent = productInfo
        productInfo.autoSend = false
    }

    /**
     * 设置用户信息
     */
    private fun setUserInfo(info: Information) {
        // Every value here comes from SobotDelegate, so this throws if SobotDelegate.init has not
        // run.
        info.appkey = getAppKey()
        info.uid = SobotDelegate.userId
        info.user_name = SobotDelegate.getUserName()
        info.user_nick = SobotDelegate.getUserNickName()
        info.face = SobotDelegate.getUserIcon()
        info.user_tels = SobotDelegate.getUserMobile()
        val customFields = SobotDelegate.customFields
        if (customFields != null) {
            info.customer_fields = customFields
        }
    }

    /**
     * 打开带有商品的消息页面
     */
    private fun startSobotChatByShopping(consultingContent: ConsultingContent?) {
        val info = Information()
        info.isUseVoice = false
        setUserInfo(info)
        // 商品卡片
        info.consultingContent = consultingContent
        // 打开 sobot
        SobotApi.startSobotChat(mContext, info)
        setHyperlinkListener()
    }

    /**
     * 打开消息页面
     */
    private fun startSobotChatMessage() {
        // With no context, nothing is launched and no hyperlink listener is registered.
        if (mContext == null) {
            return
        }
        // 以下增加默认的访客信息
        val information = Information()
        information.isUseVoice = false
        setUserInfo(information)
        // 打开 sobot
        SobotApi.startSobotChat(mContext, information)
        setHyperlinkListener()
    }


    fun clear() {
        // Drops the cached type-0 list, so getShowOrderList returns null until the next type-0
        // fetch succeeds.
        mOrderMap.clear()

    }

    /**
     * 关闭弹窗
     */
    fun dismissLoadingDialog() {
        try {
            // The assignment inside apply clears the manager's hud property, so the next
            // showLoadingDialog creates a new dialog.
            hud?.apply {
                dismiss()
                hud = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取所有的订单
     */
    fun fetchAllOrderList(context: Context?, listener: DataLoadListener) {
        // A null context keeps the earlier mContext, which showLoadingDialog then uses.
        if (context != null) {
            this.mContext = context
        }
        showLoadingDialog()
        // Asks for type 0, page 1, three items; this result is the one cached as the shown order
        // list.
        fetchOrderLists(0, 1, 3, true, listener)
    }

    /**
     * 查询对应订单
     */
    fun  fetchOrderList(type: Int, page: Int, listener: DataLoadListener) {
        // Loads any type and page with PAGE_SIZE items, and shows a toast on failure.
        fetchOrderLists(type, page, PAGE_SIZE, true, listener)
    }

    /**
     * 获取订单列表
     */
    fun fetchOrderLists(
        type: Int,
        pageNo: Int,
        pageSize: Int,
        isTipError: Boolean,
        listener: DataLoadListener?
    ) {
        // Launched in GlobalScope, so the fetch is tied to no screen's lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            SobotHolder.querySobotOrderList(type, pageNo, pageSize, object : SoboterLisener {
                override fun onLoadData(
                    orderDataViewModules: List<SobotChatOrderBean.OrderDataViewModule>,
                    orderData: OrderDataResponse?
                ) {
                    // Only type-0 results are cached. For example, fetchOrderList(2, 1, listener)
                    // passes its data to the listener but leaves getShowOrderList unchanged.
                    if (type == 0) {
                        mOrderMap[KEY_SHOW_ORDER] = orderDataViewModules
                    }
                    dismissLoadingDialog()
                    listener?.onSuccess(orderData)
                }

                override fun onError() {
                    dismissLoadingDialog()
                    listener?.onError()
                    // The toast needs both isTipError and a stored context; the listener is
                    // notified either way.
                    if (isTipError&& mContext!= null) {
                        ToastUtil.showToast(mContext,"订单数据获取失败，请稍后重试")
                    }
                }

            })
        }
    }


    /**
     * 获取页面的展示的订单列表
     */
    fun getShowOrderList(): List<OrderDataViewModule>? {
        return mOrderMap[KEY_SHOW_ORDER]
    }

    /**
     * 判断是否登录
     */
    fun isLogined(): Boolean {
        return SobotDelegate.isLogined()
    }

    /**
     * 设置超链接回调
     */
    fun setHyperlinkListener() {
        SobotApi.setHyperlinkListener(object : HyperlinkListener {
            override fun onUrlClick(url: String) {
                if (TextUtils.isEmpty(url)) {
                    return
                }
                // 商城相关链接，目前不做处理
                if (url.contains("linkToMallOrderList")) {

                } else if (url.contains("linkToMallAfterSales")) {

                } else if (url.contains("linkToMallInvoiceService")) {

                }
            }

            override fun onPhoneClick(phone: String) {}
            override fun onEmailClick(email: String) {}
        })
    }

    /**
     * 展示加载弹窗
     */
    fun showLoadingDialog() {
        try {
            // Builds the HUD only when none exists. If mContext is null, the non-null assertion
            // throws and the catch below only logs it.
            if (hud == null) {
                hud = KProgressHUD.create(mContext!!)
                    .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                    .setSize(80, 80)
                    .setCancellable(true)
            }
            hud?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 启动智齿聊天
     */
    fun startSobotChat(context: Context) {
        // mContext holds the caller's context only while the chat is launched, and is then
        // replaced by the application context.
        this.mContext = context
        startSobotChatMessage()
        this.mContext = context.applicationContext

    }

    /**
     * 启动带有商品信息卡片的智齿聊天
     */
    fun startSobotChatInShopping(context: Context, consultingContent: ConsultingContent) {
        this.mContext = context
        // Returns before launching if the user is not logged in, and mContext then keeps the
        // caller's context.
        if (!checkUserIsLogin(context)) return
        startSobotChatByShopping(consultingContent)
        this.mContext = context.applicationContext
    }

}
