/*
 * Implements the product provider routed through ARouter. showGoWechatDialog builds a centered,
 * cancelable DialogPlus from a layout, plays a GIF in it, and wires a close button and an
 * open-WeChat button. jumpWechat opens WeChat at its launcher screen, or shows a toast when WeChat
 * is not available. Callers pass two callbacks: showAction runs right after the dialog is shown,
 * and clickAction runs before the WeChat launch on each throttled button click.
 */
package com.ks.belvabex.product.provider

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.ktx.setGif
import com.ks.belvabex.base.provider.ProductProvider
import com.ks.belvabex.product.R
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.ViewHolder
import util.setThrottledClickListener
import app.util.dp2px
import util.isWeixinAvailable
import app.util.showShortToast

@Route(path = "/ks_belvabex_product/product_module_intecepter_provider")
class ProductProviderImpl : ProductProvider {
    override fun init(context: Context?) {

    }

    /**
     * The created dialog is not returned to the caller, so only the close button or cancellation
     * can dismiss it, since setCancelable is true.
     */
    override fun showGoWechatDialog(activity: Activity, showAction:()->Unit,clickAction:()->Unit) {
        DialogPlus.newDialog(activity).run {
            setContentHolder(ViewHolder(R.layout.product_dialog_register_success_copy))
            setContentBackgroundResource(com.ks.component.ui.R.drawable.ui_round_ffffff_all_r15)
            setGravity(Gravity.CENTER)
            // Sets 38dp of horizontal margin on each side, converted to pixels for this activity's
            // density, with no vertical margin.
            setMargin(activity.dp2px(38),0,activity.dp2px(38),0)
            setCancelable(true)
            create().let {
                val showGif = it.findViewById(R.id.img_product_dialog_register_gif_show) as SimpleDraweeView
                showGif.setGif("product_register_success_show.gif")

                val close: View = it.findViewById(R.id.img_product_dialog_register_success_close)
                close.setThrottledClickListener {
                    it.dismiss()
                }

                val openWeChat: View = it.findViewById(R.id.btn_product_dialog_register_big_tips)
                // clickAction runs before jumpWechat, so the caller is notified even when WeChat
                // is missing and only a toast follows. The dialog stays open after this click.
                openWeChat.setThrottledClickListener {
                    clickAction()
                    jumpWechat(activity)
                }

                it.show()

                // showAction fires once per call, after show() has been called on the dialog.
                showAction()

                it
            }
        }
    }

    private fun jumpWechat(activity: Activity) {
        if (activity.isWeixinAvailable()) {
            val intent = Intent()
            // Builds a MAIN/LAUNCHER intent aimed at an explicit component so WeChat opens at its
            // launcher screen. FLAG_ACTIVITY_NEW_TASK starts it in its own task.
            val comp =
                ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.action = "android.intent.action.MAIN"
            intent.addCategory("android.intent.category.LAUNCHER")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = comp
            activity.startActivityForResult(intent, 0)
        } else {
            activity.showShortToast("还没有安装微信哦")
        }
    }
}
