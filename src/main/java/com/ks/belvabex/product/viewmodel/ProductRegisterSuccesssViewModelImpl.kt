/*
 * Loads a product registration result from the repository inside viewModelScope, switches to the
 * main dispatcher and publishes the outcome to observers as a RegisterSuccessUIModel. Timer
 * control and subscribe-message behaviour are delegated to TimerVMImpl and
 * WechatSubscribeMsgViewModelImpl instances created with this object.
 */
package com.ks.belvabex.product.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ks.frame.mvvm.BaseViewModel
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.base.utils.timer.TimerVMImpl
import com.ks.belvabex.base.viewmodel.SubscribeMsgViewModel
import com.ks.belvabex.base.viewmodel.WechatSubscribeMsgViewModelImpl
import com.ks.belvabex.product.model.bean.ProductRegisterSuccessBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.product2.ProductRepository
import um.ProductRegisterSuccessViewModel
import course.timer.TimerController

class ProductRegisterSuccesssViewModelImpl(private val productRepository: ProductRepository) :
    BaseViewModel(), ProductRegisterSuccessViewModel, TimerController by TimerVMImpl(),
    SubscribeMsgViewModel by WechatSubscribeMsgViewModelImpl() {

    /**
     * Mutable backing store; callers only see it through the read-only registerSuccessResult.
     */
    private val registerSuccessLiveData: MutableLiveData<RegisterSuccessUIModel> = MutableLiveData()

    val registerSuccessResult: LiveData<RegisterSuccessUIModel>
        get() = registerSuccessLiveData


    /**
     *  根据阶段Id和订单号查询注册结果，并在主线程发布
     */
    override fun getRegisterSuccess(stageId: String, tradeNo: String ,type : Int) {
        viewModelScope.launch {
            //加载注册数据
            productRepository.getRegisterSuccess(stageId, tradeNo ,type).also { result ->
                withContext(Dispatchers.Main) {
                    // A result that is a Success but fails isOk() matches neither branch, so no
                    // new value is posted and observers keep the previous state.
                    if (result.isOk() && result is KsResult.Success) {
                        val data = (result as KsResult.Success).data
                        registerSuccessLiveData.value = RegisterSuccessUIModel(productRegisterSuccessBean = data, updateSuccess = true, showError = null)
                    } else if (result is KsResult.Error) {
                        // The bean stays null here, and showError is null if the exception carries
                        // no message.
                        registerSuccessLiveData.value = RegisterSuccessUIModel (updateSuccess = false, showError = result.exception.message)
                    }
                }
            }
        }
    }


    /**
     * A successful load carries the bean with updateSuccess true and showError null.
     */
    data class RegisterSuccessUIModel(
        val productRegisterSuccessBean: ProductRegisterSuccessBean? = null,

        val updateSuccess :Boolean,

        val showError: String?
    )

}
