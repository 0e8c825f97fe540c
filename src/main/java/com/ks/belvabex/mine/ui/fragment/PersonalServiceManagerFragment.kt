/*
 * A personal service page with a back button and a personalized recommendation switch. The switch
 * state is persisted in KvUtils under personal_service_switch. initData reads the stored value and
 * applies it to the switch. The change listener writes each new checked state back immediately.
 */
package com.ks.belvabex.mine.ui.fragment

import android.view.View
import androidx.navigation.Navigation
import app.util5.KvUtils
import util.setThrottledClickListener
import com.ks.component.ui.R
import com.ks.frame.mvvm.EmptyViewModel
import com.ks.belvabex.base.AbsFragment
import com.ks.belvabex.mine.databinding.MineFragmentPersonalServiceManageBinding

/**
 * 个人服务管理
 */
class PersonalServiceManagerFragment : AbsFragment<MineFragmentPersonalServiceManageBinding, EmptyViewModel>() {
    private val pageName = "yw_personal_service"

    companion object {
        @JvmStatic
        fun newInstance(): PersonalServiceManagerFragment {
            return PersonalServiceManagerFragment()
        }
    }

    override fun initView() {
    }

    override fun initData() {
       // Defaults to on when no value has been saved yet.
       var boolean= KvUtils.getBoolean("personal_service_switch",true)
       binding?.btnRecommendSwitch?.isChecked = boolean
    }

    override fun initViews() {
        bindClickListeners()
    }

    private fun bindClickListeners() {
        /**
         * 顶部栏
         */
        binding?.barTitle?.let { barTitle ->
            barTitle.findViewById<View>(R.id.fl_back)?.let { backView ->
                backView.setThrottledClickListener {
                    binding?.barTitle?.let {
                        // The back button looks up the NavController from the title bar view, the
                        // same way as the other settings pages.
                        Navigation.findNavController(it).navigateUp()
                    }
                }
            }
        }
        /**
         * 个性化推荐按钮
         */
        binding?.btnRecommendSwitch?.let { btn ->
            btn.setOnCheckedChangeListener { button, isChecked ->
                if (isChecked){
                    KvUtils.save("personal_service_switch", true)
                } else {
                    KvUtils.save("personal_service_switch", false)
                }
            }
        }
    }

}
