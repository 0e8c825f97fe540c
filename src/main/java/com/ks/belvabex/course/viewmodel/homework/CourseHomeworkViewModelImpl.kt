/*
 * Loads a course stage's homework list from CourseService and publishes it as a HomeWorkUIModel.
 * requestHomeworkList runs the fetch inside launchOnDefault and sets the LiveData inside runOnUI,
 * since MutableLiveData.value may only be set on the main thread. buildShowItems turns the bean
 * into at most two display items, online first and then offline. buildMockShowItems sends sample
 * data through that same path.
 */
package com.ks.belvabex.course.viewmodel.homework

import com.ks.frame.net.bean.KsResult
import com.ks.belvabex.course.model.bean.CourseHomeworkShowItem
import com.ks.belvabex.course.model.bean.HomeWorkListBean
import com.ks.belvabex.course.model.bean.WorkOnlineDTO
import com.ks.belvabex.course.model.bean.WorkQuestion
import course.repository.CourseService

class CourseHomeworkViewModelImpl(private val courseRepository: CourseService) :
    CourseHomeworkViewModel() {

    override fun requestHomeworkList(courseId: String, stageId: String) {
        launchOnDefault {
            val result = courseRepository.fetchHomeWorkList(courseId, stageId)
            runOnUI {
                // A result that is neither Success nor Error leaves the UI model unchanged; on
                // Error the list stays null and only the error message is set.
                if (result is KsResult.Success) {
                    getMutableUiModel().value =
                        HomeWorkUIModel(buildShowItems(result.data))
                } else if (result is KsResult.Error) {
                    getMutableUiModel().value = HomeWorkUIModel(error = result.exception.message)
                }
            }
        }
    }


    fun buildShowItems(homeWorkListBean: HomeWorkListBean?): List<CourseHomeworkShowItem> {
        val showItems = mutableListOf<CourseHomeworkShowItem>()
        // A null bean yields an empty list rather than null; a bean with both DTOs yields Online
        // then Offline in that order, and a bean with neither yields an empty list.
        homeWorkListBean?.run {
            // Add online homework item if not null
            if (workOnlineDTO != null) {
                showItems.add(
                    CourseHomeworkShowItem(
                        itemType = CourseHomeworkShowItem.HomeWorkType.Online.itemType,
                        onlineDTO = workOnlineDTO
                    )
                )
            }
            // Add offline homework item if not null
            if (workOfflineDTO != null) {
                showItems.add(
                    CourseHomeworkShowItem(
                        itemType = CourseHomeworkShowItem.HomeWorkType.OffLine.itemType,
                        offlineDTO = workOfflineDTO
                    )
                )
            }
        }
        return showItems
    }

    // 模拟数据生成方法
    fun buildMockShowItems(): List<CourseHomeworkShowItem> {
        // 1. 模拟线上作业数据
        val mockOnlineQuestions = listOf(
            WorkQuestion("", 300, true, 11, 1, "第几题"),
            WorkQuestion("", 300, true, 11, 1, "第几题"),
            WorkQuestion("", 300, true, 11, 1, "第几题")
        )
        // Only the online DTO is set, so this mock produces a single Online item.
        val onlineHomeWork = WorkOnlineDTO(workQuestions = mockOnlineQuestions)

        // 2. 模拟 HomeWorkListBean 数据
        val mockHomeWorkBean = HomeWorkListBean(
            workOnlineDTO = onlineHomeWork
        )

        // 3. 生成展示项
        return buildShowItems(mockHomeWorkBean)
    }

    data class HomeWorkUIModel(
        val homeWorkShowItems: List<CourseHomeworkShowItem>? = null,
        val error: String? = null,
    )
}
