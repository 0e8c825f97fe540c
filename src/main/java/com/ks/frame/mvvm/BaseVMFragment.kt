/*
 * Base fragment that inflates its view binding and resolves its ViewModel reflectively from its
 * type arguments. onCreateView inflates the binding once and reuses the cached rootView when the
 * view is recreated. onViewCreated then creates the ViewModel and calls initView(). onDestroyView
 * drops binding and rootView unless shouldKeepBinding() returns true.
 */
package com.ks.frame.mvvm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import bindingutil.ViewBindingInflater
import com.ks.frame.base.BaseFragment
import java.lang.reflect.ParameterizedType

abstract class BaseVMFragment<VB : ViewBinding, VM : BaseViewModel> : BaseFragment() {
    var viewModel: VM? = null
    val viewModelProvider by lazy { createViewModelProvider() }
    var binding: VB? = null

    private fun createViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(this)
    }

    open fun inflateBinding(): VB {
        return ViewBindingInflater.inflate(javaClass, layoutInflater)
    }

    abstract fun initView()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onReady()
        // With lazy loading enabled, the fragment returns loadingLayout instead of rootView, but
        // still inflates the binding up front so rootView is ready.
        if (isEnableLazy()) {
            if (rootView == null) {
                if (null == binding) {
                    binding = inflateBinding()
                }
                rootView = binding?.root
            } else {
                (loadingLayout?.parent as ViewGroup?)?.removeView(rootView)
            }
            return loadingLayout
        }
        if (rootView == null) {
            if (null == binding) {
                binding = inflateBinding()
            }
            rootView = binding?.root
        } else {
            (rootView?.parent as ViewGroup?)?.removeView(rootView)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (!shouldKeepBinding()) {
            binding = null
            rootView = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created before super.onViewCreated so that viewModel is already set when initView()
        // runs.
        viewModel = createViewModel()
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    // 提供一个常用的baseViewModel的默认创建方式，子类可以通过重写该方法实现自己的baseViewModel的创建源
    @Suppress("UNCHECKED_CAST")
    open fun createViewModel(): VM? {
        return if (javaClass.genericSuperclass is ParameterizedType) {
            val types = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments
            if (types.isNotEmpty()) {
                types.size
            }

            // Index 1 is VM in <VB, VM>; a generic superclass with fewer than two type arguments
            // throws here.
            viewModelProvider.get(types[1] as Class<BaseViewModel>) as VM
        } else {
            null
        }
    }

    /**
     * 返回 false 时父类在onDestroyView中清空binding引用；
     * 返回 true 则保留binding，需自行在合适时机调用 clearBinding()
     */
    open fun shouldKeepBinding(): Boolean = false

    fun clearBinding() {
        binding = null
    }
}
