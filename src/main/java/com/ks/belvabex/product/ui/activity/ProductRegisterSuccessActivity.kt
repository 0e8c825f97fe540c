/*
 * Shows a registration-success screen with the teacher's photo, name and introduction, a
 * ten-minute countdown and a button that asks for a WeChat subscription. initListeners asks the
 * view model for the page data using intent extras, and initView2 observes the result, stores the
 * bean, fills the views and starts the timer. Timer ticks feed updateCountdown, and the finishing
 * lambda disables the button. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy. While registered, a sign-in message reloads the data and a subscribe event sends a
 * message built from the stored bean.
 */
package com.ks.belvabex.product.ui.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import util.setThrottledClickListener
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.bean.eventbus.BusMsg
import com.ks.belvabex.base.bean.eventbus.SubscribeMsgEvent
import com.ks.belvabex.base.ktx.getColorKt
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.base.ktx.uploadShowEvent
import com.ks.belvabex.product.R
import com.ks.belvabex.product.databinding.ProductActivityRegisterSuccessBinding
import com.ks.belvabex.product.model.bean.ProductRegisterSuccessBean
import com.ks.belvabex.product.viewmodel.ProductRegisterSuccesssViewModelImpl
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.holder.EventBusHolder
import java.util.Calendar
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import course.timer.TimerController

@Deprecated("现在不使用原生了")
@Route(path = "/ks_belvabex_product/register_success")
class ProductRegisterSuccessActivity :
    AbsActivity<ProductActivityRegisterSuccessBinding, ProductRegisterSuccesssViewModelImpl>() {
    val viewModel: ProductRegisterSuccesssViewModelImpl by viewModel()

    /**
     * Read from the intent once, on first access. It may be null, so callers pass "" instead.
     */
    val tradeNo by lazy {
        intent.getStringExtra("register_success_page_tradeno")
    }

    /**
     * Stays null until a load reports success, so onSubscribeEvent may send null notice fields.
     */
    var successBean: ProductRegisterSuccessBean? = null

    /**
     * While this is false, each tap on the send button requests the subscription again.
     */
    var wechatSent = false

    fun registerWechatApi() {
        val api =
            WXAPIFactory.createWXAPI(
                this,
                "WECHAT_APP_ID_PLACEHOLDER"
            )
        viewModel?.requestSubscribe(api)
    }

    /**
     * Takes the remaining milliseconds. Minutes come from integer division and seconds from the
     * Calendar second field, e.g. 125000 gives "02" and "05", padded to two digits.
     */
    fun updateCountdown(countdownTime: Long) {
        val calendar = Calendar.getInstance().apply { timeInMillis = countdownTime }
        val hours = calendar.get(Calendar.HOUR)
        val minutes = (countdownTime / 60000L % 60).toInt()
        val seconds = calendar.get(Calendar.SECOND)
        if (minutes < 10) {
            binding.tvTimeMinutes.text = "0$minutes"
        } else {
            binding.tvTimeMinutes.text = minutes.toString()
        }
        if (seconds < 10) {
            binding.tvTimeSeconds.text = "0$seconds"
        } else {
            binding.tvTimeSeconds.text = seconds.toString()
        }
    }

    override fun initData2() {
        findViewById<TextView>(com.ks.component.ui.R.id.txt_toolbar_center_title)?.apply {
            text = getString(R.string.product_register_success_title)
        }
        findViewById<ImageView>(com.ks.component.ui.R.id.img_toolbar_left_icon)?.apply {
            setThrottledClickListener {
                finish()
            }
        }
        // The click is throttled, and the timer's finishing lambda also disables this view.
        binding.llSendTeacherWechat.setThrottledClickListener {
            if (!wechatSent) {
                registerWechatApi()
            }
        }
    }

    override fun initListeners() {
        // Missing extras fall back to stage "0" and sale type -1, and a missing trade number is
        // sent as "".
        val stageId = intent.getStringExtra("register_success_page_stageid") ?: "0"
        val saleType = intent.getIntExtra("register_success_page_from", -1)
        viewModel?.run {
            getRegisterSuccess(stageId = stageId, tradeNo = tradeNo ?: "", type = saleType)
        }
    }

    override fun initView2() {
        viewModel?.run {
            registerSuccessResult.observe(this@ProductRegisterSuccessActivity) {
                // On a failed load nothing is filled in and no countdown starts.
                if (it.updateSuccess) {
                    successBean = it.productRegisterSuccessBean
                    binding.imgRegisterSuccessBigTeacherIcon.setImageUriWebp(it.productRegisterSuccessBean?.photoUrl)
                    binding.txtRegisterSuccessBigTeacherName.text = String.format(getString(R.string.product_teacher_name), it.productRegisterSuccessBean?.teacherName)
                    binding.tvTeacherIntroduction.text = it.productRegisterSuccessBean?.teacherIntroduction

                    //倒计时
                    val countdownTime = 600 * 1000L
                    viewModel?.let { vm ->
                        vm.startTimer("ProductRegisterSuccesssViewModelImpl", countdownTime, {
                            // Greys the button, swaps in the light WeChat icon and disables it, so
                            // no request can be made after the countdown.
                            binding.llSendTeacherWechat.background = ColorDrawable(getColorKt(com.ks.component.ui.R.color.ui_color_eaeaea))
                            binding.ivSignUpSuccessWechatIcon.setImageResource(R.drawable.product_icon_wechat_light)
                            binding.llSendTeacherWechat.isEnabled = false
                        }, null, null, { key, l2 ->
                            val cloneTime = countdownTime - l2
                            updateCountdown(cloneTime)
                        })
                    }
                }
            }
        }
    }

    override fun getPageName(): String {
        return "yw_sign_up_success"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBusHolder.getInstance()?.register(this)
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only the first one, with an empty order id when the extra is
        // absent.
        uploadShowEvent(eventData = mapOf("order_id" to (tradeNo ?: "")))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so the destroyed activity no longer receives
        // events.
        EventBusHolder.getInstance()?.unregister(this)
    }

    @Subscribe
    fun onLoginEvent(msg: BusMsg<Any?>) {
        when (msg.code) {
            BusMsg.SIGN_IN -> {
                // Re-runs the request after sign-in, and the observer then refreshes the views and
                // starts a new countdown.
                initListeners()
            }
        }
    }

    @Subscribe
    fun onSubscribeEvent(event: SubscribeMsgEvent) {
        val openid = event.openId
        // Passes the event's openId with the notice URL, title and content of the last successful
        // load.
        viewModel?.sendSubscribeMsg(
            "WECHAT_APP_ID_PLACEHOLDER",
            openid,
            successBean?.weChatNoticeUrl,
            successBean?.weChatNoticeTitle,
            successBean?.weChatNoticeContent,
            null,
            null,
            null
        )
    }
}
