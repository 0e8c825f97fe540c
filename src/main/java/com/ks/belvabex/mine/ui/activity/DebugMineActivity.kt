/*
 * Debug launcher screen where each button opens one profile-area page through KsRouterHelper. All
 * listeners are wired in initData2, and the other init hooks stay empty.
 */
package com.ks.belvabex.mine.ui.activity

import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.mine.databinding.MineActivityMainBinding

class DebugMineActivity : AbsActivity<MineActivityMainBinding, EmptyViewModel>() {

    override fun initView2() {
    }

    override fun initListeners() {
    }

    override fun initData2() {
        // 完善用户信息
        binding.btnMineMainEditUserinfo.setOnClickListener {
            // Each click only routes to the target page. This activity keeps no state and receives
            // no result back.
            KsRouterHelper.editUserInfoPage()
        }
        // 用户地址列表
        binding.btnMineMainUseraddress.setOnClickListener {
            KsRouterHelper.userAddressPage()
        }
        // 我的-我的订单列表
        binding.btnMineMainOrderList.setOnClickListener {
            KsRouterHelper.orderList()
        }
        // 跳转我的设置页面
        binding.btnMineMainMineSetting.setOnClickListener {
            KsRouterHelper.mineSettingPage("")
        }
        // 点击无操作
        binding.btnMineMainMineSobot.setOnClickListener {
        }
        // 跳转老师主页
        binding.btnMineMainMineTeacher.setOnClickListener {
            KsRouterHelper.mineTeacherPage()
        }
    }
}
