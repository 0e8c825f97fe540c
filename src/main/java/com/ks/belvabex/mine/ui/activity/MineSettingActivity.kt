/*
 * Hosts the settings screen's navigation graph and passes the caller's source_page intent extra to
 * the graph as an argument default, so destinations in the graph can read it.
 */
package com.ks.belvabex.mine.ui.activity

import androidx.navigation.NavArgument
import androidx.navigation.Navigation
import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.databinding.MineActivitySettingBinding

@Route(path = "/ks_belvabex_mine/mine_setting_page")
class MineSettingActivity : AbsActivity<MineActivitySettingBinding, EmptyViewModel>() {

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation is delegated to the nav host's controller, so it pops back within the
        // graph.
        return Navigation.findNavController(this, R.id.nav_host_fragment).navigateUp()
    }

    override fun initView2() {

    }

    override fun initListeners() {
        
    }

    override fun initData2() {
        // A missing extra yields null, which the argument accepts because it is built as nullable.
        val sourcePage: String? = intent.getStringExtra("source_page")
        addSourcePageArgument(sourcePage)
    }

    /**
     * 在代码中添加参数
     */
    fun addSourcePageArgument(sourcePage: String?) {
        // 获取 NavController
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // 获取当前的 NavGraph
        val navGraph = navController.graph
        // 添加参数到当前的 NavGraph
        navGraph.addArgument(
            "source_page",
            NavArgument.Builder()
                .setDefaultValue(sourcePage)
                .setIsNullable(true)
                .build()
        )
    }
}
