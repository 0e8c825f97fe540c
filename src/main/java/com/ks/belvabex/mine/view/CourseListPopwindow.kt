/*
 * A drop-down popup that lists teacher items in a vertical RecyclerView, with a fixed width from a
 * dimension resource and a height that wraps its content. It does not take focus, and a touch
 * outside closes it. If it is built with an Activity, it keeps that Activity's window and
 * attributes. The two showAsDropDown overrides dim that window to alpha 0.7, and dismiss sets it
 * back to 1. Rows come from setData, and clicks reach the caller only as a row position.
 */
package com.ks.belvabex.mine.view

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.setOnItemClick
import com.ks.belvabex.mine.R
import com.ks.belvabex.mine.model.bean.MyTeacherBean
import com.ks.belvabex.mine.ui.adapter.MineTeacherAdapter

class CourseListPopwindow(context: Context) : PopupWindow(context){

    private lateinit var mAdapter: MineTeacherAdapter
    private lateinit var mLayoutManager: LinearLayoutManager
    private lateinit var rcCourseListView: RecyclerView
    private val contentView: RelativeLayout
    private var window : Window? = null
    private var windowParams : WindowManager.LayoutParams? = null
    private var context : Context

    init {
        this.context = context
        contentView = LayoutInflater.from(context).inflate(R.layout.mine_popwindow_teacher, null) as RelativeLayout
        setContentView(contentView)
        width = context.resources.getDimension(com.ks.belvabex.base.R.dimen.ksl_dp_206).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        // Not focusable, so the Activity underneath keeps receiving key events while the popup is
        // open.
        isFocusable = false
        isOutsideTouchable = true
        // A colour value of 0 has zero alpha, so the popup background is fully transparent and
        // only the inflated layout draws.
        setBackgroundDrawable(ColorDrawable(0x0000000))

        initRecyclerView()

        // With a non-Activity context, window stays null and the show and dismiss overrides skip
        // all dimming.
        if (context is Activity)
        {

            window = (context as Activity).window
            windowParams = window?.attributes
        }
    }

    private fun initRecyclerView() {
        rcCourseListView = contentView.findViewById(R.id.rcCourseList)
        mLayoutManager = LinearLayoutManager(context)
        mAdapter = MineTeacherAdapter()

        rcCourseListView.setHasFixedSize(true)
        rcCourseListView.layoutManager = mLayoutManager
        rcCourseListView.adapter = mAdapter
    }

    fun setData(datas : MutableList<MyTeacherBean>){
        mAdapter.setNewData(datas)
    }

    fun setOnItemClickListener(action: (Int) -> Unit) {
        // The adapter and view arguments are dropped, so action gets only the clicked index.
        mAdapter.setOnItemClick(true) { adapter, view, position ->
            action.invoke(position)
        }
    }

    /**
     * 设置背景透明度
     */
    override fun dismiss() {
        super.dismiss()
        if (window != null)
        {
            windowParams?.alpha = 1f
            // windowParams is the window's own attributes object, and assigning it back is what
            // makes the window apply the new alpha.
            window!!.attributes = windowParams
        }
    }

    override fun showAsDropDown(
        anchor: View?,
        xoff: Int,
        yoff: Int,
        gravity: Int
    ) {
        super.showAsDropDown(anchor, xoff, yoff, gravity)
        if (window != null)
        {
            windowParams?.alpha = 0.7f
            window!!.attributes = windowParams
        }
    }

    override fun showAsDropDown(anchor: View?, xoff: Int, yoff: Int) {
        super.showAsDropDown(anchor, xoff, yoff)
        if (window != null)
        {
            windowParams?.alpha = 0.7f
            window!!.attributes = windowParams
        }
    }
}
