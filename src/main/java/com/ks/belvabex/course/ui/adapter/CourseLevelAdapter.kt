/*
 * Binds the rows of a multi-type course list, where each item wraps a floor whose dataVo holds the
 * row's payload. The init block registers one layout per CourseItemType, taken from a matching
 * provider object. convert then sends each row to that same provider, chosen by its view type.
 * Click handling is not done here: the onItemClick callback given to the constructor is passed
 * through to every provider's bind call.
 */
package com.ks.belvabex.course.ui.adapter

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ks.belvabex.base.bean.common.ClickParams
import com.ks.belvabex.base.bean.course.CourseItemType
import com.ks.belvabex.base.bean.course.CourseLevelFloor
import com.ks.belvabex.base.bean.course.MonthThemeInfo
import com.ks.belvabex.base.bean.course.SingleCourseInfo
import com.ks.belvabex.base.bean.course.WeekDetailInfo
import belvabex.course.adapter.LevelBottomProvider
import belvabex.course.adapter.LevelCourseProvider
import belvabex.course.adapter.LevelSpaceProvider
import belvabex.course.adapter.MonthTitleProvider
import belvabex.course.adapter.UnitTitleProvider
import entity.ClickData

/**
 * The base adapter is given a null list, so it starts empty and rows appear only once data is
 * supplied through the base adapter.
 */
class CourseLevelAdapter(
    val onItemClick: (ClickParams<ClickData>) -> Unit
) :
    BaseMultiItemQuickAdapter<CourseItemType<CourseLevelFloor>, BaseViewHolder>(null) {

    /**
     * These are lazy, but the init block reads each delegate's layout id, so all five providers
     * are created while the adapter is constructed.
     */
    private val monthTitleDelegate by lazy {
        MonthTitleProvider()
    }
    private val unitTitleDelegate by lazy {
        UnitTitleProvider()
    }
    private val contentDelegate by lazy {
        LevelCourseProvider()
    }
    private val bottomDelegate by lazy {
        LevelBottomProvider()
    }
    private val spaceDelegate by lazy {
        LevelSpaceProvider()
    }

    /**
     * Every view type must be registered before binding. The same provider supplies the layout
     * here and the binding in convert, which keeps the two in step.
     */
    init {
        addItemType(CourseItemType.COURSE_MONTH_TITLE, monthTitleDelegate.getItemLayId())
        addItemType(CourseItemType.COURSE_UNIT_TITLE, unitTitleDelegate.getItemLayId())
        addItemType(CourseItemType.COURSE_UNIT_CONTENT, contentDelegate.getItemLayId())
        addItemType(CourseItemType.COURSE_UNIT_LAST, bottomDelegate.getItemLayId())
        addItemType(CourseItemType.COURSE_UNIT_SPACE, spaceDelegate.getItemLayId())
    }

    override fun convert(holder: BaseViewHolder, item: CourseItemType<CourseLevelFloor>) {
        // This shadows the parameter with the wrapped payload, so from here on item means the
        // dataVo, not the CourseItemType wrapper.
        val item = item.content.dataVo
        // absoluteAdapterPosition counts across the whole RecyclerView, so it differs from the
        // local position only when this adapter is combined with others.
        val adapterPosition = holder.absoluteAdapterPosition
        when (holder.itemViewType) {
            CourseItemType.COURSE_MONTH_TITLE -> {
                // If the payload is not of the expected type, the row is left unbound and a
                // recycled holder keeps whatever it showed before. The unit title and content
                // branches behave the same way.
                if (item is MonthThemeInfo) {
                    monthTitleDelegate.onBindViewHolder(
                        holder,
                        adapterPosition,
                        item,
                        onItemClick
                    )
                }
            }

            CourseItemType.COURSE_UNIT_TITLE -> {
                if (item is WeekDetailInfo) {
                    unitTitleDelegate.onBindViewHolder(
                        holder, adapterPosition, item,
                        onItemClick
                    )
                }
            }

            CourseItemType.COURSE_UNIT_CONTENT -> {
                if (item is SingleCourseInfo) {
                    contentDelegate.onBindViewHolder(
                        holder, adapterPosition, item,
                        onItemClick
                    )
                }
            }

            // The bottom and space rows pass the payload without a type check, so those providers
            // receive whatever dataVo holds.
            CourseItemType.COURSE_UNIT_LAST -> {
                bottomDelegate.onBindViewHolder(
                    holder, adapterPosition, item,
                    onItemClick
                )
            }

            CourseItemType.COURSE_UNIT_SPACE -> {
                spaceDelegate.onBindViewHolder(
                    holder, adapterPosition, item,
                    onItemClick
                )
            }
        }
    }
}
