/*
 * Binds each course row in the makeup list. Every row shows its cover, number, name, start time
 * and progress, and a click logs an event and then opens the course detail page. Only the row at
 * adapter position 0 shows the header image and a "remaining episodes" line with the count
 * enlarged, and that row is pulled up by a negative top margin. The first adapter passed to a bind
 * is kept so that updateRemainingCount can change the shared count and rebind every row. reset
 * drops that adapter so the next bind captures a new one.
 */
package course

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.list.ItemBinder
import app.util.dp2px
import app.util5.TrackPoint
import util.setThrottledClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.component.ui.view.LessonsProgressView
import com.ks.belvabex.base.ktx.setImageURI
import com.ks.belvabex.base.route.KsRouterHelper
import com.ks.belvabex.course.R
import com.ks.belvabex.course.model.bean.CourseVO
import com.ks.belvabex.course.ui.activity.CourseMakeupListActivity
import org.json.JSONObject

/**
 * remainingCount is mutable and read on every bind, and stageId is passed as-is to the detail
 * route.
 */
class CourseMakeupItemProvider(
    private val activity: CourseMakeupListActivity,
    private var remainingCount: Int,
    val stageId: String
) : ItemBinder<CourseVO> {

    // 添加适配器引用
    private var adapter: BaseQuickAdapter<CourseVO, BaseViewHolder>? = null
    /**
     * Digit length of remainingCount, refreshed on each bind, so the enlarged span covers the count.
     */
    private var digitCount: Int = 0

    override fun type(): Int = 1

    override fun layout(): Int = R.layout.course_item_course_makeup_list

    override fun convert(helper: BaseViewHolder, item: CourseVO, adapter: BaseQuickAdapter<CourseVO, BaseViewHolder>?) {
        bindCourseItem(helper, item, adapter)
    }

    fun bindCourseItem(helper: BaseViewHolder, item: CourseVO, adapter: BaseQuickAdapter<CourseVO, BaseViewHolder>?) {
        // 确保适配器引用正确设置
        if (this.adapter == null) {
            this.adapter = adapter
        }

        // With no adapter the position is null, so the row is treated as a non-first row: the
        // header stays hidden and the margin is 0.
        val position = adapter?.getItemPosition(item)
        // Both branches set visibility because row holders are recycled, so a reused first-row
        // holder must hide the header views again.
        helper.getView<ImageView>(R.id.ivCourseMakeupListTopImg).visibility = if (position == 0) View.VISIBLE else View.GONE
        helper.getView<TextView>(R.id.tvCourseCount).visibility = if (position == 0) View.VISIBLE else View.GONE

        var str = "宝贝有$remainingCount"
        var spannableString = SpannableStringBuilder(str + "集还没有看完")
        digitCount = remainingCount.toString().length
        // The span starts at index 3 because the text before the count has three characters. For a
        // count of 12, digitCount is 2, so the span [3, 5) covers exactly "12".
        spannableString.setSpan(AbsoluteSizeSpan(22f.spToPx()), 3, 3 + digitCount, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        helper.getView<TextView>(R.id.tvCourseCount).setText(spannableString)

        val layout = helper.getView<ConstraintLayout>(R.id.layout_course_item_makeup)
        val layoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams
        if(position == 0) {
            layoutParams.topMargin = layout.dp2px(-50)
        } else{
            // The margin is reset to 0 explicitly, otherwise a recycled first-row holder would
            // keep its -50dp offset.
            layoutParams.topMargin = layout.dp2px(0)
        }
        helper.setImageURI(R.id.sdvCourseListItemIcon, item.courseCoverUrl)
            .setText(R.id.tvCourseListItemLessonsNo, "第${item.courseNo}集")
            .setText(R.id.tvCourseListItemLessonsName, item.courseName)
            .setText(R.id.tvCourseListItemLessonsTime, item.startTime)
        helper.getView<LessonsProgressView>(R.id.lpv_course_list_progress)
            .setProgress(item.unitCompletedNum, item.unitNum)

        helper.getView<View>(R.id.layout_course_item_makeup).setThrottledClickListener(true) {
            trackEvent("content_click", mapOf("content_id" to item.courseId))

            // A null courseId routes with 0, and a null or non-numeric courseNo falls back to 0
            // through toIntOrNull.
            KsRouterHelper.courseDetailPage(
                item.courseId?.toLong() ?: 0,
                stageId,
                item.courseNo?.toIntOrNull() ?: 0
            )
        }
    }

    /**
     * The next bind stores whichever adapter it receives, and digitCount is recomputed on that
     * bind.
     */
    fun reset() {
        adapter = null
        digitCount = 0
    }

    /**
     * Scales sp by scaledDensity and adds 0.5 so toInt rounds to nearest; for example, 22sp at
     * 2.75 gives 60.5 + 0.5, which is 61px.
     */
    fun Float.spToPx(): Int =
        (this * activity.resources.displayMetrics.scaledDensity + 0.5f).toInt()

    /**
     * Null values are written as "-", and a null params map sends an empty JSON object.
     */
    fun trackEvent(eventName: String, params: Map<String, String?>? = null) {
        val eventParams = JSONObject().apply {
            params?.forEach { (k, v) ->
                put(k, v ?: "-")
            }
        }
        if (activity is CourseMakeupListActivity) {
            TrackPoint.track(
                pageCode = activity.getPageName(),
                eventCode = eventName,
                sourceCode = activity.getOriginActivity(),
                jsonObject = eventParams
            )
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows so the first row's text picks up the new count; if no
     * bind has stored an adapter yet, only the fields change.
     */
    fun updateRemainingCount(count: Int) {
        remainingCount = count
        digitCount = count.toString().length
        // 检查适配器是否存在，然后更新
        adapter?.notifyDataSetChanged()
    }
}
