package com.ks.belvabex.base.ktx

import androidx.lifecycle.viewModelScope
import com.ks.frame.mvvm.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 请求接口的统一封装
 */
fun BaseViewModel.request(block: suspend (Exception?) -> Unit) {
    // block runs once with null; if it throws, it runs again with the exception, so it must branch
    // on that argument.
    viewModelScope.launch(Dispatchers.Main) {
        try {
            block(null)
        } catch (e: Exception) {
            block(e)
        }
    }
}
