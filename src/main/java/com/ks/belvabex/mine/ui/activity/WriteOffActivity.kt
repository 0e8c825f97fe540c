/*
 * Hosts a WriteOffFragment in fl_content and passes it the launching intent's source_page extra,
 * which is null when the extra is absent.
 */
package com.ks.belvabex.mine.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsActivity
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.databinding.MineActivityWriteOffBinding
import com.ks.belvabex.mine.ui.fragment.WriteOffFragment

@Route(path = "/ks_belvabex_mine/mine_write_off")
class WriteOffActivity : AbsActivity<MineActivityWriteOffBinding, EmptyViewModel>(){
    override fun initView2() {
    }

    override fun initListeners() {
    }

    override fun initData2() {
        val source = intent.getStringExtra("source_page")
        val fragment = WriteOffFragment.newInstance(source)
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.fl_content,fragment)
            // Allowing state loss lets the commit go through even if the activity's state was
            // already saved.
            commitAllowingStateLoss()
        }

    }

}
