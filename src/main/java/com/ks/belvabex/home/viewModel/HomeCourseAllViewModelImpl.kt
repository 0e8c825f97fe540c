/*
 * Fetches the recommended course list from the repository on the IO dispatcher and publishes the
 * outcome as one CourseAllModel snapshot through LiveData. The coroutine runs in viewModelScope,
 * so it is cancelled together with the view model. Callers start a load with loadRecCourses and
 * watch observeState for the result.
 */
package com.ks.belvabex.home.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.home.model.bean.HomeRecCourse
import home.repository.HomeRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeCourseAllViewModelImpl(homeRepository: HomeRepositoryImpl) : HomeCourseAllViewModel() {
    private val repository: HomeRepositoryImpl = homeRepository
    private val state = MutableLiveData<CourseAllModel>()

    override fun loadRecCourses() {
        viewModelScope.launch(Dispatchers.IO) {
            val homeRecCourse = repository.getHomeRecCourse()
            // The LiveData value is set directly rather than posted, which is allowed only on the
            // main thread, hence the switch before the when.
            withContext(Dispatchers.Main) {
                when (homeRecCourse) {
                    is KsResult.Success -> {
                        // A success whose data is null yields a null course list and no error
                        // text.
                        val data = homeRecCourse.data
                        state.value = CourseAllModel(
                            false, null, data?.productInfos
                        )
                    }
                    is KsResult.Error -> {
                        state.value = CourseAllModel(
                            false,
                            "网络异常",
                            null
                        )
                    }
                }
            }
        }
    }

    fun observeState(): LiveData<CourseAllModel> {
        return state
    }

    data class CourseAllModel(
        val showLoading: Boolean,
        val showError: String?,
        val courseList: List<HomeRecCourse>?
    )
}
