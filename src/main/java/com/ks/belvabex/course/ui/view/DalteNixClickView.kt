/*
 * Shows a background picture split into a grid of cells, places hand animations on chosen cells
 * and reports taps on those cells. refreshItems drives the flow: layoutItems removes old animation
 * views, measures the background, builds the cell rectangles and adds one animation view per
 * selected index, then startAnimations plays them. Taps reach onTouchEvent, which passes at most
 * one ACTION_UP per second to handleClick. handleClick finds the touched cell and calls the
 * callback only if that index was selected. rects, imageViews and selectedIndexes carry state
 * between these steps.
 */
package com.ks.belvabex.course.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import animation.loadAssetAnimation
import app.util.Logger
import app.util.dp2px
import app.util.getScreenHeight
import app.util.getScreenWidth
import util.visible
import com.airbnb.lottie.LottieAnimationView
import com.ks.belvabex.base.ktx.dimen
import com.ks.belvabex.base.ktx.setImageUriWebp
import com.ks.belvabex.base.ktx.to169
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseViewPictureClickBinding

class DalteNixClickView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding : CourseViewPictureClickBinding = CourseViewPictureClickBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These are counts of dividing lines, so the grid has hLine + 1 rows and vLine + 1 columns;
     * the defaults give 3 × 4 = 12 cells.
     */
    private var hLine = 2//横向线
    private var vLine = 3//纵向线

    /**
     * Set from the layout params of the most recently added animation view, one frame after it is
     * added.
     */
    var low = 0//原始宽高
    var loh = 0

    private val paint = Paint()

    /**
     * Filled row by row, so a cell's index is row * (vLine + 1) + column; it is built only while
     * empty.
     */
    private var rects: MutableList<Rect> = mutableListOf()//方格集合

    /**
     * Keyed by cell index; holds only the views added by the latest layoutItems call.
     */
    var imageViews: MutableMap<Int, View> = mutableMapOf()//动画view集合

    private var selectedIndexes = mutableListOf<Int>()//总选中框的索引

    var perWidth = 0//每个小格子的宽度
    var perHeight = 0//每个小格子的高度

    init {
        with(paint){
            color = Color.WHITE
            isAntiAlias = true
            strokeWidth = context.dp2px(1).toFloat()
        }
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // A clickable view's super.onTouchEvent keeps the gesture, so the ACTION_UP checked in
        // onTouchEvent is delivered.
        isClickable = true
        imageViews = mutableMapOf()
        selectedIndexes = mutableListOf()
    }


    fun addItemView(): View {
        val view = inflate(context, R.layout.course_item_lottie, null)
        val lottieView: LottieAnimationView = view.findViewById(R.id.lottieView)
        lottieView.loadAssetAnimation("course_pictureclick_hand.json")
        lottieView.post {
            low = lottieView.layoutParams.width
            loh = lottieView.layoutParams.height
        }
        this.addView(view)
        return view
    }

    private fun startAnimations() {
        imageViews.forEach { (_, view) ->
            val lottieView = view.findViewById<LottieAnimationView>(R.id.lottieView)
            lottieView?.playAnimation()
        }
    }

    fun handleClick(event: MotionEvent?) {
        event?.apply {
            // The first cell containing the touch ends the search, whether or not it is selected.
            rects.forEachIndexed { index, rect ->
                if (rect.contains(event.x.toInt(), event.y.toInt())) {
                    Log.e("jdoe", "onTouchEvent$index")
                    if (selectedIndexes.contains(index)){
                        callback?.invoke(index)
                    }
                    return
                }
            }
        }
    }



    /**
     * An absent index is a no-op; a hidden view stays attached until the next layoutItems call.
     */
    fun hideItem(no:Int){
        if (imageViews[no] != null) {
            imageViews[no]?.visibility = View.GONE
        }
        imageViews[no]?.findViewById<LottieAnimationView>(R.id.lottieView)?.cancelAnimation()
    }

    private fun layoutItems(indexes: MutableList<Int>) {
        selectedIndexes = indexes
        imageViews.forEach {
            val view = it.value.findViewById<LottieAnimationView>(R.id.lottieView)
            if (view != null) {
                view.cancelAnimation()
            }
            removeView(it.value)
        }
        imageViews.clear()
        val image = binding.sdvCoursePictureClickBg
        // Measured sizes are used, so this must run after the background has been measured; before
        // that both are 0.
        val bgW: Int =
            image.measuredWidth
        val bgH: Int =
            image.measuredHeight
        // These offsets place the grid as if the background were centred on the screen.
        val deltaW = (image.context.getScreenWidth() - bgW) / 2f
        val deltaH = (image.context.getScreenHeight() - bgH) / 2f

        if (hLine > 0 && vLine > 0) {
            // Integer division: with bgW 800, bgH 450 and the default grid, perWidth is 200 and
            // perHeight is 150, so cell 5 (row 1, column 1) spans deltaW+200 to deltaW+400.
            perHeight = bgH / (hLine + 1)
            perWidth = bgW / (vLine + 1)

            if (rects.isEmpty()){
                for (i in 0..hLine){
                    for (j in 0..vLine){
                        val top = deltaH.toInt() + i * perHeight
                        val left = deltaW.toInt() + j * perWidth
                        val rect = Rect(left,top,left+ perWidth,top+perHeight)
                        rects.add(rect)
                    }
                }
            }

            rects.forEachIndexed { index, rect ->
                if (indexes.contains(index)) {
                    addItemView().also {
                        imageViews[index] = it
                        it.visible()
                        // Centres an item of the ksl_dp_86 size in its cell, then moves it down by
                        // ksl_dp_6.
                        it.translationX = rect.left.toFloat() + (perWidth - dimen(
                            com.ks.belvabex.base.R.dimen.ksl_dp_86
                        ))  / 2f
                        it.translationY = rect.top.toFloat() + (perHeight - dimen(
                            com.ks.belvabex.base.R.dimen.ksl_dp_86
                        ))  / 2f + dimen(
                            com.ks.belvabex.base.R.dimen.ksl_dp_6
                        )
                    }
                }
            }
        }
    }

    private var lastClickTime: Long = 0

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_UP -> {
                // A rejected ACTION_UP does not reset lastClickTime, so the 1000 ms window counts
                // from the last accepted tap.
                if (System.currentTimeMillis() - lastClickTime > 1000) {
                    lastClickTime = System.currentTimeMillis()
                    handleClick(event)
                } else {
                    Logger.d("repeat click")
                }
            }
        }
        return super.onTouchEvent(event)
    }

    fun setGridSize(hLine:Int, vLine:Int){
        this.hLine = hLine
        this.vLine = vLine
        invalidate()
    }

    var callback: ((index: Int) -> Unit)? = null

    fun setClickRightListner(listner: ((index: Int) -> Unit)?){
        callback = listner
    }

    fun setImageUrl(url: String?){
        url ?: return
        binding.sdvCoursePictureClickBg.setImageUriWebp(url)
        binding.sdvCoursePictureClickBg.to169()
    }

    /**
     * Layout comes first so that startAnimations plays the newly added views.
     */
    fun refreshItems(indexes: MutableList<Int>) {
        layoutItems(indexes)
        startAnimations()
    }

    fun stopAnimations() {
        imageViews.forEach {
            val lottieView = it.value.findViewById<LottieAnimationView>(R.id.lottieView)
            if (lottieView != null) {
                lottieView.cancelAnimation()
            }
        }
    }

}
