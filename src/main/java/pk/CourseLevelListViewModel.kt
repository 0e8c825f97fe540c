package pk

import androidx.lifecycle.MutableLiveData
import com.ks.belvabex.base.bean.common.ErrorType
import com.ks.belvabex.base.bean.course.CourseItemType
import com.ks.belvabex.base.bean.course.CourseLevelFloor
import com.ks.belvabex.base.bean.course.LevelResult
import com.ks.belvabex.base.bean.course.ProductResult
import com.ks.belvabex.base.bean.course.SingleCourseInfo
import com.ks.belvabex.base.bean.course.SingleLevelInfoResult

/**
 * The level list page's view model: the levels of a period, one level's course rows, and the
 * product that buys a level.
 */
interface CourseLevelListViewModel {
    val lastLearnCourse: SingleCourseInfo?
    val singleLevelInfo: SingleLevelInfoResult?
    val errorLiveData: MutableLiveData<ErrorType>
    val lastStudyLiveData: MutableLiveData<Boolean>
    val levelResultLiveData: MutableLiveData<LevelResult>
    val pages: MutableLiveData<List<CourseItemType<CourseLevelFloor>>>
    val buyProductLiveData: MutableLiveData<ProductResult?>
    val lastLearnIndex: Int

    fun getSingleLevelInfo(periodId: String, levelId: String)

    fun getBuyProductId(periodId: String, levelId: String)

    fun getLevelList(periodId: String)
}
