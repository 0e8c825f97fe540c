/*
 * Shows one teacher's name, introduction and photo, and lets the user send that teacher's WeChat
 * notice as a subscribe message. A click sets awaitingSubscribe and asks the view model to request
 * subscription through msgApi. A SubscribeMsgEvent later arrives on the event bus. If the flag is
 * set, the handler sends the notice fields from teacherBean and then clears the flag. The send
 * result LiveData is observed only for logging. Bus registration lasts from onCreate to onDestroy.
 */
package com.ks.belvabex.mine.ui.fragment

import android.os.Bundle
import app.base.FragmentNullableBundleDelegate
import app.holder.EventBusHolder
import app.util.logMessage
import util.setThrottledClickListener
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.base.bean.eventbus.SubscribeMsgEvent
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.mine.databinding.MineFragmentTeacherBinding
import com.ks.belvabex.mine.model.bean.MyTeacherBean
import com.ks.belvabex.mine.viewmodel.MineTeacherViewModelImpl
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 已经没有了
 */
@Deprecated(message = "入口已经没有了")
class MineTeacherFragment : AbsFragment<MineFragmentTeacherBinding, MineTeacherViewModelImpl>() {
    override fun createViewModel(): MineTeacherViewModelImpl {
        // Reads the Koin lazy delegate's value at once, so the view model instance is resolved
        // when this method is called.
        return viewModel<MineTeacherViewModelImpl>().value
    }

    companion object {
        /**
         * Assigns the bean after construction. An instance built any other way has a null
         * teacherBean, so nothing is bound and the notice fields are sent as null.
         */
        fun create(teacherBean: MyTeacherBean): MineTeacherFragment {
            var mineTeacherFragment = MineTeacherFragment()
            mineTeacherFragment.teacherBean = teacherBean
            return mineTeacherFragment
        }
    }

    private var teacherBean by FragmentNullableBundleDelegate<MyTeacherBean>()

    private val msgApi by lazy {
        // Built on first use, the first button click, and captures whatever activity is at that
        // moment.
        WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID")
    }

    override fun initView() {
        // Observed with the fragment as lifecycle owner. Outcomes are only logged, and the UI is
        // left unchanged.
        viewModel?.getSendResult()?.observe(this) {
            // A result may carry both fields, and each non-null one is logged independently.
            it.isSuccess?.let {
                "发送微信订阅消息成功".logMessage()
            }
            it.errMsg?.let {
                "发送微信订阅消息失败$it".logMessage()
            }
        }

    }

    override fun initData() {

    }

    override fun initViews() {
        // When the bean is null the views keep their layout defaults.
        teacherBean?.let {
            binding?.tvTeacherName?.text = it?.teacherName
            binding?.tvTeacherDesc?.text = it?.introduction
            binding?.ivTeacherHead?.setImageUriWebp(it?.photoUrl)
        }

        binding?.tvSendTeacherWx?.setThrottledClickListener {
            // Set before the request so that a SubscribeMsgEvent posted afterwards is acted on.
            // Without it, onSubscribeEvent ignores events.
            awaitingSubscribe = true
            viewModel?.run {
                this.requestSubscribe(msgApi)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        EventBusHolder.getEventBus()?.register(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHolder.getEventBus()?.unregister(this)
    }

    /**
     * Gates onSubscribeEvent so that each button click allows at most one send.
     */
    private var awaitingSubscribe: Boolean = false

    @Subscribe
    fun onSubscribeEvent(event: SubscribeMsgEvent) {
        // Events that arrive without a pending click, or a second event after a send, are dropped.
        if (!awaitingSubscribe) return
        val openId = event.openId
        viewModel?.also {
            // 发送微信订阅消息
            it.sendSubscribeMsg(
                "YOUR_WECHAT_APP_ID",
                openId,
                teacherBean?.weChatNoticeUrl,
                teacherBean?.weChatNoticeTitle,
                teacherBean?.weChatNoticeContent,
                null,
                null,
                null
            )
        }
        awaitingSubscribe = false
    }

}
