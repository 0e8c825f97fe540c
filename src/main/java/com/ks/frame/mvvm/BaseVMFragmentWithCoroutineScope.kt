/*
 * Fragment base that acts as its own CoroutineScope, backed by a MainScope, so coroutines launched
 * from it run on the main dispatcher and are cancelled in onDestroy. It inflates getLayoutId()
 * either through DataBinding or a plain inflater. It then runs initView, initData and
 * initListeners in that order, before the superclass's onViewCreated.
 */
package com.ks.frame.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

/**
 * 实现 CoroutineScope 的 Fragment 基类，在 onDestroy 时取消协程
 *
 * @param useBinding 是否使用 DataBinding 加载布局
 */
abstract class BaseVMFragmentWithCoroutineScope<VM : ViewModel>(private val useBinding: Boolean = false) : Fragment(),
    CoroutineScope {
    private val scope = MainScope()
    /**
     * Assigned only when useBinding is true; otherwise it stays uninitialised and reading it
     * throws.
     */
    lateinit var mBinding: ViewDataBinding

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun isUseBinding() = useBinding

    abstract fun getLayoutId(): Int
    abstract fun initView()
    abstract fun initData()
    abstract fun initListeners()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (isUseBinding()) {
            mBinding =
                DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
            return mBinding.root
        }
        return inflater.inflate(getLayoutId(), container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope's job, so every coroutine launched from this fragment stops with it
        // and the scope cannot be reused.
        cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        initData()
        initListeners()
        super.onViewCreated(view, savedInstanceState)
    }
}
