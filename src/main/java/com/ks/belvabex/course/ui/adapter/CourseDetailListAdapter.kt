/*
 * Renders each UnitInfo as one row of a timeline, with connector lines, a status icon, a gradient
 * background, a type icon, a name and an optional star progress bar. Tapping a row starts
 * CourseMiddleActivity and then sends a tracking event, except when the row's unitStatus is 0. The
 * activity receives several maps keyed by unitId, all built from the adapter's current data at
 * click time, so they match the list the user tapped. convert first applies the locked or unlocked
 * styling and afterwards overrides the text colour and arrow visibility, so the order of its steps
 * matters.
 */
package com.ks.belvabex.course.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.component.ui.view.LessonsProgressView
import com.ks.ktx.ext.startActivity
import com.ks.belvabex.base.ktx.getColorKt
import com.ks.belvabex.course.R
import com.ks.belvabex.course.model.bean.UnitInfo
import com.ks.belvabex.course.model.bean.UnitTypeInfo
import com.ks.belvabex.course.ui.activity.CourseMiddleActivity
import com.ks.belvabex.course.ui.fragment.CourseDetailListFragment
import com.ks.belvabex.course.ui.view.CourseVerticalLine
import org.json.JSONObject
import path.PathUtils
import app.util5.TrackPoint
import app.adapter.setOnItemClick
import app.util5.withContentId
import app.util5.withContentStatus
import app.util5.withCourseId
import app.util5.withElementName
import app.util5.withElementRange
import app.util5.withLevelId
import app.util5.withModuleName
import app.util5.withModuleRange
import app.util5.withParentIdDetail
import app.util5.withStageId
import app.util.setGone
import app.util.setInvisible
import app.util.setVisible

/**
 * 描述: 课程详情单元列表
 */
class CourseDetailListAdapter(
    val fragment: CourseDetailListFragment,
    val courseId: Long,
    val stageId: String,
    private val courseNo: Int,
    val sourceName: String?,
    val levelId: String?
) : BaseQuickAdapter<UnitInfo, BaseViewHolder>(R.layout.course_item_course_detail) {
    init {
        // Routes every row tap to onItemClick with the adapter, the clicked view and the row
        // position.
        this.setOnItemClick(true, ::onItemClick)
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        val unitInfo = getItem(i)
        // Rows with unitStatus 0 are not clickable: nothing is launched, the study-report flag is
        // left alone and no tracking event is sent.
        if (unitInfo?.unitStatus == 0) {
            return
        }
        // A null unitId becomes an empty string rather than being dropped, so the list keeps one
        // entry per row and stays index-aligned with the position passed as
        // key_position_detail_list.
        val unitIdArr = data.map { it.unitId ?: "" }
        val unitIdListCompat = ArrayList<String>()
        unitIdListCompat.addAll(unitIdArr)
        // The fragment is flagged before the next screen is started.
        fragment.setStudyReportClicked(true)
        // If the fragment has no activity, navigation is skipped, but the tracking call below
        // still runs.
        fragment.activity?.let {
            //点击按钮，携带参数到下个页面，多传unitId,当前详情页面position
            val params = listOf(
                "key_unitid_unittype_map" to unitTypeMap(),
                "stageId" to stageId,
                "courseId" to courseId.toString(),
                "key_position_detail_list" to i,
                "key_unitid_list" to unitIdListCompat,
                "key_unitid_unitypeinfo_map" to unitTypeInfoMap(),
                "key_course_no" to courseNo,
                "key_course_settle_secenes" to settleStatusMap(),
                "key_course_begin_secenes" to beginStatusMap()
            )
            it.startActivity(CourseMiddleActivity::class.java, params)
        }
        // The element range is 1-based: a tap on position 0 is reported as "1". The level, stage
        // and course ids are nested as a JSON string inside the event's JSON object.
        TrackPoint.track(
            "leduUnitList",
            "moduleElementClick",
            sourceCode = "${sourceName ?: ""}",
            isJump = true,
            jsonObject = JSONObject()
                .withModuleName("列表")
                .withModuleRange("2")
                .withElementName(unitInfo!!.unitName)
                .withElementRange("${i + 1}")
                .withContentId(unitInfo.unitId)
                .withContentStatus(unitInfo.unitStatus?.toString() ?: "")
                .withParentIdDetail(
                    JSONObject()
                        .withLevelId(levelId)
                        .withStageId(stageId)
                        .withCourseId(courseId.toString())
                        .toString()
                )
        )
    }

    /**
     * 颜色带'#'直接返回，否则添加'#'
     */
    fun String.withHashPrefix(): String {
        // For example, "FF9670" becomes "#FF9670", and "#FF9670" is returned unchanged.
        return if (this.startsWith("#")) this else "#$this"
    }

    override fun convert(helper: BaseViewHolder, item: UnitInfo) {
        val lineOne = helper.getView<CourseVerticalLine>(R.id.lineCourseDetail1)
        val lineTwo = helper.getView<CourseVerticalLine>(R.id.lineCourseDetail2)
        val leftLineState = helper.getView<ImageView>(R.id.ivCourseLeftLineState)
        val arrow = helper.getView<ImageView>(R.id.ivRightIcon)
        val progressView = helper.getView<LessonsProgressView>(R.id.lpvCourseDetail)

        // Rows are recycled, so the arrow is hidden first and then shown again only by the locked
        // branch or by the no-star branch below.
        arrow.setGone()
        // A locked row gets dashed grey lines above and below, a lock icon in place of the arrow,
        // and a grey unit name.
        if (item.isLocked()) {
            leftLineState.setImageResource(R.drawable.course_icon_course_detail_locked)
            lineOne.setLineStyle(isSolid = false, lineColor = context.getColorKt(com.ks.component.ui.R.color.ui_color_eaeaea))
            lineTwo.setLineStyle(isSolid = false, lineColor = context.getColorKt(com.ks.component.ui.R.color.ui_color_eaeaea))
            //锁定并且显示
            arrow.setVisible()
            arrow.setImageResource(R.drawable.course_icon_dark_lock)
            //设置textColor
            helper.setTextColor(
                R.id.tvCourseDetailUnitName,
                context.getColorKt(com.ks.component.ui.R.color.ui_color_a5a5a5)
            )
        } else {
            // An unlocked row shows the learning icon for the current unit and the finished icon
            // for any other unit. Its upper line is always solid yellow.
            if (item.isCurrentLearning()) {
                //当前正在学习为true
                leftLineState.setImageResource(R.drawable.course_icon_course_detail_learning)
            } else {
                leftLineState.setImageResource(R.drawable.course_icon_course_detail_finished)
            }
            lineOne.setLineStyle(isSolid = true, lineColor = context.getColorKt(com.ks.component.ui.R.color.ui_color_ffcb1c))
            // The lower line turns dashed grey only when the next unit is explicitly locked; a
            // null value is treated as not locked.
            if (item.isNextUnitLocked == true) {
                //下一单元锁定
                lineTwo.setLineStyle(isSolid = false, lineColor = context.getColorKt(com.ks.component.ui.R.color.ui_color_eaeaea))
            } else {
                lineTwo.setLineStyle(isSolid = true, lineColor = context.getColorKt(com.ks.component.ui.R.color.ui_color_ffcb1c))
            }
        }
        //Item 渐变动态
        val gradientDrawable = createGradientDrawable(
                item.unitTypeInfo?.startColorValue?.trim() ?: "#FF9670",
                item.unitTypeInfo?.endColorValue?.trim() ?: "#FF8B55"
            )
        // The background gradient uses the unit type's trimmed start and end colours. It falls
        // back to the default orange pair when the type info or either colour is null.
        helper.getView<View>(R.id.rlCourseDetailItemRoot).background = gradientDrawable
        //设置textColor
        if (!item.isLocked()) {
            // Unlocked rows get white text here, because a recycled view may still carry the grey
            // set by the locked branch.
            helper.setTextColor(
                R.id.tvCourseDetailUnitName,
                context.getColorKt(com.ks.component.ui.R.color.ui_color_ffffff)
            )
        }
        val sdvIcon = helper.getView<SimpleDraweeView>(R.id.sdvCourseDetailIcon)
        val localPath = item.unitTypeInfo?.iconLocalPath
        val url = item.unitTypeInfo?.iconUrl
        sdvIcon.setImageURI(PathUtils.findIcon(localPath, url))
        // The first row hides its upper line and the last row hides its lower line, so the
        // timeline starts and ends at the icons. Invisible rather than gone keeps the layout
        // spacing. In a one-item list, both lines are hidden.
        if (getItemPosition(item) == 0) lineOne.setInvisible() else lineOne.setVisible()
        if (getItemPosition(item) == data.size - 1) lineTwo.setInvisible() else lineTwo.setVisible()
        helper.setText(
            R.id.tvCourseDetailUnitName,
            item.unitTypeInfo?.unitTypeName
        )
        // The progress view is shown only for unitStatus 1.
        helper.setVisible(R.id.lpvCourseDetail, item.unitStatus == 1)
        // Stars are drawn out of a maximum of 3, so starNum 2 shows two of three. With zero or
        // fewer stars the progress view is removed, and unlocked rows show a white arrow instead.
        if (item.starNum > 0) {
            progressView.setProgress(item.starNum, 3)
        } else {
            progressView.setGone()
            if (!item.isLocked()) {
                //没锁定显示箭头
                arrow.setVisible()
                arrow.setImageResource(R.drawable.course_arrow_white)
            }
        }
    }

    /**
     * unitId为key,beginStatus为值
     */
    fun beginStatusMap(): HashMap<String, Int?> {
        // Every row adds one entry. Rows with duplicate unitIds overwrite earlier entries, and all
        // rows with a null unitId share the key "unitId", so the last such row wins. The same
        // applies to the three maps below.
        val map = HashMap<String, Int?>()
        (0 until data.size).forEach {
            val key = data[it].unitId ?: "unitId"
            map[key] = (data[it].beginStatus)
        }
        return map
    }

    /**
     * unitId为key,settleStatus为值
     */
    fun settleStatusMap(): HashMap<String, Int?> {
        val map = HashMap<String, Int?>()
        (0 until data.size).forEach {
            val key = data[it].unitId ?: "unitId"
            map[key] = (data[it].settleStatus)
        }
        return map
    }

    /**
     * unitId为key,unitTypeInfo为值
     */
    fun unitTypeInfoMap(): HashMap<String, UnitTypeInfo?> {
        val map = HashMap<String, UnitTypeInfo?>()
        (0 until data.size).forEach {
            val key = data[it].unitId ?: "unitId"
            map[key] = (data[it].unitTypeInfo)
        }
        return map
    }

    /**
     * unitId为key,unitType为值
     */
    fun unitTypeMap(): HashMap<String, Int?> {
        val map = HashMap<String, Int?>()
        (0 until data.size).forEach {
            val key = data[it].unitId ?: "unitId"
            map[key] = (data[it].unitType)
        }
        return map
    }

    /**
     * Either colour string may lack the '#'. If parsing either one throws, both colours are
     * replaced by the default orange pair, so one bad value never yields a half-custom gradient.
     * The gradient runs linearly from left to right.
     */
    fun createGradientDrawable(fromColor: String, endColor: String): GradientDrawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        try {
            val colors = intArrayOf(
                Color.parseColor(fromColor.withHashPrefix()),
                Color.parseColor(endColor.withHashPrefix())
            )
            drawable.colors = colors
        } catch (e: Exception) {
            drawable.colors = intArrayOf(Color.parseColor("#FF9670"), Color.parseColor("#FF8B55"))
        }
        //设置渐变的方式
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
        return drawable
    }
}
