/*
 * Base activity that derives its view binding and ViewModel from its own type arguments.
 * initView() resolves the ViewModel, sets the binding's root as the content view, then hands over
 * to initView2(). The binding is created lazily from the subclass class, and the ViewModel is
 * created by reflection over the generic superclass.
 */
package com.ks.frame.mvvm

import android.app.Dialog
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import bindingutil.ViewBindingInflater
import com.ks.frame.base.BaseActivity
import java.lang.reflect.ParameterizedType

abstract class BaseVMActivity<VB : ViewBinding, VM : BaseViewModel> : BaseActivity() {
    lateinit var vm: VM
    val viewModelProvider by lazy { createViewModelProvider() }
    /**
     * Built on first access without synchronisation; initView() first reads it when setting the
     * content view.
     */
    val binding: VB by lazy(LazyThreadSafetyMode.NONE) { createBinding() }

    private fun createViewModelProvider(): ViewModelProvider {
        return ViewModelProvider(this)
    }

    private fun createBinding(): VB {
        return inflateBinding(javaClass)
    }

    override fun getEmptyImageRes(): Int {
        return -1
    }

    override fun getEmptyMessage(): String {
        return ""
    }

    abstract fun initView2()

    override fun initView() {
        createViewModel()
        setContentView(binding.root)
        initView2()
    }

    override fun createDialog(): Dialog? {
        return null
    }

    open fun inflateBinding(aClass: Class<*>): VB {
        return ViewBindingInflater.inflate(aClass, layoutInflater)
    }

    // 泛型参数中第二个为 ViewModel 类型
    open fun createViewModel() {
        // Reads the second type argument (VM) of the direct generic superclass; if the subclass is
        // not directly parameterised, vm stays uninitialised and later reads throw.
        this.javaClass.genericSuperclass?.let {
            if (it is ParameterizedType) {
                @Suppress("UNCHECKED_CAST")
                vm = viewModelProvider.get(it.actualTypeArguments[1] as Class<BaseViewModel>) as VM
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
