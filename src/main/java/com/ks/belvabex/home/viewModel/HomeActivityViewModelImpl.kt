/*
 * Home screen view model that fetches purchased-course and uncompleted-course data from the
 * repository on the IO dispatcher and publishes it through LiveData. Each load switches to the
 * main thread before writing. Only a successful result is wrapped in a small state class, with
 * loading false and no error. Any other result is dropped, so observers keep their last value. The
 * second-login check only logs the response code and changes no state.
 */
package com.ks.belvabex.home.viewModel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.callback.ResultListener
import account.request.MessageService
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.home.model.bean.HomeHasBuyCourse
import com.ks.belvabex.home.model.bean.HomeUncompletedDialogBean
import home.repository.HomeRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 首页 ViewModel：1.检测二次登录 2.刷新购课信息 3.获取未完成课信息
 */
class HomeActivityViewModelImpl(private val homeRepository: HomeRepositoryImpl) : HomeActivityViewModel() {
    //未完成课信息
    private val uncompletedDialogData: MutableLiveData<HomeUncompletedDialogViewModel> = MutableLiveData()

    //购课信息
    private val hasBuyData: MutableLiveData<HasBuyModel> = MutableLiveData()

    /**
     * Read-only view of hasBuyData; only refreshData writes to it.
     */
    val hasBuyLiveData: LiveData<HasBuyModel>
        get() = hasBuyData

    val uncompletedDialogLiveData: LiveData<HomeUncompletedDialogViewModel>
        get() = uncompletedDialogData

    /**
     * 检测二次登录
     */
    override fun checkSecondLogin() {
        val remoteDataSource =
            MessageService()
        remoteDataSource.checkLoginStatus(viewModelScope, object : ResultListener<Any> {
            override fun onStart() {}
            override fun onFinish() {}
            // Only the code is logged; data and message are ignored and no LiveData changes.
            override fun onResult(data: Any?, code: Int, message: String?) {
                Log.e("jkw", "二次登录: $code")
            }
        })
    }

    /**
     * 刷新购课信息
     */
    override fun refreshData() {
        viewModelScope.launch(Dispatchers.IO) {
            val ksResult = homeRepository.getHasBuyCourse()
            // Setting MutableLiveData.value must happen on the main thread, so the result is
            // handed back to Main before the write.
            withContext(Dispatchers.Main) {
                // Failed or other non-Success results are silently skipped, leaving hasBuyLiveData
                // unchanged.
                if (ksResult is KsResult.Success) {
                    hasBuyData.value = HasBuyModel(false, null,ksResult.data)
                }
            }
        }
    }

    /**
     * 是否锁定学段，固定返回 false
     */
    override val isStageLocked: Boolean
        get() {
            return false

        }

    /**
     * 按学段获取未完成课信息
     * @param stageId 学段
     */
    override fun loadUncompletedCourse(stageId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            // stageId goes to the repository unchanged; each call launches a separate request.
            val ksResult = homeRepository.getUncompleteCourse(stageId)
            withContext(Dispatchers.Main) {
                if (ksResult is KsResult.Success) {
                    // Same pattern as refreshData: only a Success updates the uncompleted-course
                    // LiveData.
                    uncompletedDialogData.value = HomeUncompletedDialogViewModel(false, null,ksResult.data)
                }
            }
        }
    }

    /**
     * 未完成学习信息
     * @constructor
     *
     * @param showLoading
     * @param showError
     * @param homeUncompletedDialogBean
     */
   data class HomeUncompletedDialogViewModel(
        val showLoading: Boolean,
        val showError: String?,
        val homeUncompletedDialogBean: HomeUncompletedDialogBean?
    )


    /**
     * 购课信息
     * @constructor
     *
     * @param showLoading
     * @param showError
     * @param hasBuyCourse
     */
     data class HasBuyModel(
        val showLoading: Boolean,
        val showError: String?,
        val hasBuyCourse: HomeHasBuyCourse?
    )
}
