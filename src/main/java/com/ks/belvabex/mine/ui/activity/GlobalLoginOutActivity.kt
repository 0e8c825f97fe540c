/*
 * Shows a blocking account-problem dialog chosen by the global_login_out_code intent extra, then
 * logs out and routes to the login page. Codes 1000, 2000/2001 and 2002 each set a title, message
 * and button text. Any other code, including the default -1, leaves the layout's own texts. The
 * close icon and the button both run the same logout path.
 */
package com.ks.belvabex.mine.ui.activity

import android.graphics.Color
import androidx.lifecycle.lifecycleScope
import click.throttleClick
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.mine.databinding.MineActivityGlobalLoginOutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Route(path = "/ks_belvabex_mine/global_login_out")
class GlobalLoginOutActivity : AbsActivity<MineActivityGlobalLoginOutBinding, EmptyViewModel>() {
  /**
   * Holds the code read in initData2; -1 means the extra was absent.
   */
  var loginOutCode = -1

  override fun finish() {
    super.finish()
    overridePendingTransition(
      com.ks.belvabex.base.R.anim.activity_bottom_enter,
      com.ks.belvabex.base.R.anim.activity_bottom_exit
    )
  }

  override fun initView2() {
  }

  override fun initListeners() {
  }

  override fun initData2() {
    setStatusBarColor(Color.parseColor("#00000000"))
    loginOutCode = intent.getIntExtra("global_login_out_code", -1)
    when (loginOutCode) {
      1000 -> {
        binding.tvTitle.text = "账户异常"
        binding.tvContent.text = "你的账号已在其他设备登录。如果非本人操作，请联系客服（400-000-0000）"
        binding.btn.text = "我知道了"
      }
      2000, 2001 ->{
        binding.tvTitle.text = "账户异常"
        binding.tvContent.text = "该账户已封禁，无法登录。如有疑问，请联系客服（400-000-0000）"
        binding.btn.text = "我知道了"
      }
      /**
       * 用户注销
       */
      2002 -> {
        binding.tvTitle.text = "账户异常"
        binding.tvContent.text = "你的账户已注销，如有疑问，请联系客服（400-000-0000）"
        binding.btn.text = "我知道了"
      }
    }
    binding.ivClose.throttleClick(true) {
      logoutAndFinish()
    }
    binding.btn.throttleClick(true) {
      logoutAndFinish()
    }
  }

  private fun logoutAndFinish(){
    lifecycleScope.launch(Dispatchers.Main) {
      // The login page opens and this dialog closes only when loginOut() returns true. False or
      // null leaves the dialog showing, so the user can tap again. lifecycleScope cancels this
      // work if the activity is destroyed first.
      if (getUserInfoProvider().loginOut() == true) {
        KsRouterHelper.loginPage()
        finish()
      }
    }
  }

}
