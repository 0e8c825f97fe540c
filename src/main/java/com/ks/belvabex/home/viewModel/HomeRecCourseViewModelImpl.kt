/*
 * Loads the recommended-course list for the home screen and exposes it as one immutable state
 * object. Each retry call fetches on the IO dispatcher, then switches to Main to set the LiveData.
 * On success, observers receive the items with no error text. On error, they receive a fixed
 * message and no items. The loading flag is false in both outcomes.
 */
package com.ks.belvabex.home.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ks.frame.mvvm.BaseViewModel
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.home.model.bean.HomeRecCourse
import home.repository.HomeRepositoryImpl
import homefactory.Retryable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeRecCourseViewModelImpl(private val homeRepository: HomeRepositoryImpl) : BaseViewModel(), Retryable {
    private val recCourse = MutableLiveData<HomeRecCourseModel>()

    data class HomeRecCourseModel(
        private val showLoading: Boolean,
        private val showError: String?,
        private val courseInfo: List<HomeRecCourse>?
    ) {
        fun isShowLoading(): Boolean = showLoading
        fun getErrorMessage(): String? = showError
        fun getCourseItems(): List<HomeRecCourse>? = courseInfo
    }

    fun getRecCourseLiveData(): LiveData<HomeRecCourseModel> {
        return recCourse
    }

    override fun retry() {
        // viewModelScope cancels this work when the ViewModel is cleared, so a late result is not
        // published.
        viewModelScope.launch(Dispatchers.IO) {
            val result = homeRepository.getHomeRecCourse()
            withContext(Dispatchers.Main) {
                // LiveData.value must be set on the main thread, hence the switch before both
                // branches.
                when (result) {
                    is KsResult.Success -> {
                        recCourse.value =
                            HomeRecCourseModel(false, null, result.data?.productInfos)
                    }

                    is KsResult.Error -> {
                        // Error details from the result are dropped; the view only gets the fixed
                        // text and a null list.
                        recCourse.value =
                            HomeRecCourseModel(false, "网络异常", null)
                    }
                }
            }
        }
    }
}
