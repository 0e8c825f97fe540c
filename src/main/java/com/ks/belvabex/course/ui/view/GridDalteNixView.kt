/*
 * Lays a grid of white lines and a movable play button over a background image. The grid is
 * centered horizontally, is 1.5 times the view's height wide and full height, and hLines
 * horizontal and vLines vertical lines split it into (hLines+1)×(vLines+1) cells. dispatchDraw
 * works out the cell size, fills the cells list after each setGridLines or size change, and draws
 * the lines over the children. setPlayButtonAt reads those cells, so it only places the button
 * after at least one grid draw with the current settings.
 */
package com.ks.belvabex.course.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ks.belvabex.course.databinding.CourseViewGrideLineBinding
import app.util.dp2px
import app.util.setVisible

/**
 * 在绘本图片上叠加格子线和播放按钮的视图
 *
 */
class GridDalteNixView : FrameLayout {
    /**
     * Cell height and width in pixels, recomputed on each grid draw and used by setPlayButtonAt to
     * center the button in a cell.
     */
    var perHeight: Int = 0
    var perWidth: Int = 0
    private var layoutParams: LayoutParams? = null
    private val binding: CourseViewGrideLineBinding
    var callback :(()->Unit)? = null
    private var hLines = 2
    private var vLines = 3
    private val linePaint = Paint()
    private var cells: MutableList<Rect> = mutableListOf()
    var rightIndex = -1

    constructor(context: Context) : this(context, null)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = CourseViewGrideLineBinding.inflate(LayoutInflater.from(context), this, true)
        initAttrs(context, attrs)
        initPaint(context)
        setLayerType(LAYER_TYPE_SOFTWARE, null) // 禁用硬件加速
    }

    private fun initAttrs(context: Context, attrs: AttributeSet?) {
        // 暂时没有自定义属性
        // 默认 2 条横线、3 条竖线
        hLines = 2
        vLines = 3
    }

    private fun initPaint(context: Context) {
        linePaint.apply {
            color = Color.WHITE
            isAntiAlias = true
            strokeWidth = context.dp2px(1).toFloat()
        }
        rightIndex = -1
    }


    fun reset(){
        binding.ivPlay.visibility = INVISIBLE
        // With zero lines the check in dispatchDraw fails, so no grid is drawn until setGridLines
        // is called again.
        hLines = 0
        vLines = 0
        invalidate()
    }

    fun hidePlayButton(){
        binding.ivPlay.visibility = INVISIBLE
    }

    fun setRightIndexCallback(rightIndex: Int, callback: (() -> Unit)?) {
        this.rightIndex = rightIndex
        this.callback = callback
    }

    fun setGridLines(hLine: Int, vLine: Int) {
        hLines = hLine
        vLines = vLine
        cells.clear()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        cells.clear()
    }


    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Example: a 600×200 view gives centerWidth 300 and offsetStart 150, so the grid spans x
        // from 150 to 450.
        val centerWidth = (measuredHeight * 1.5f).toInt()
        val offsetStart = (measuredWidth - centerWidth) / 2f
        if (hLines > 0 && vLines > 0) {
            val restore = canvas.save()
            // Integer division drops the remainder: with a height of 200 and 2 lines, perHeight is
            // 66, so the three rows end at 198.
            perHeight = measuredHeight / (hLines + 1)
            perWidth = centerWidth / (vLines + 1)
            // Cells are filled on the first grid draw after setGridLines or a size change, which
            // clear them.
            if (cells.isEmpty()) {
                // 记录每个格子的位置
                for (i in 0..hLines) {
                    // Cells are added row by row, so index = row × (vLines + 1) + column; with 2
                    // and 3 lines that makes 12 cells, and in the example above index 5 is row 1,
                    // column 1, at left 225 and top 66.
                    for (j in 0..vLines) {
                        // 定义每个格子的位置
                        val top = i * perHeight
                        val left = j * perWidth + offsetStart.toInt()
                        val right = left + perWidth
                        val bottom = top + perHeight
                        val cellRect = Rect(left, top, right, bottom)
                        cells.add(cellRect)
                    }
                }
            }
            // 画水平线
            for (i in 1..hLines) {
                // Lines span only the centered grid region, not the full view width; because they
                // are drawn after super.dispatchDraw, they appear above the background image and
                // the play button.
                canvas.drawLine(
                    offsetStart.toInt().toFloat(),
                    (i * perHeight).toFloat(),
                    (offsetStart.toInt() + centerWidth).toFloat(),
                    (i * perHeight).toFloat(),
                    linePaint
                )
            }

            // 画垂直线
            for (j in 1..vLines) {
                canvas.drawLine(
                    ((j * perWidth) + offsetStart.toInt()).toFloat(),
                    0f,
                    ((j * perWidth) + offsetStart.toInt()).toFloat(),
                    measuredHeight.toFloat(),
                    linePaint
                )
            }
            canvas.restoreToCount(restore)
        }
    }

    fun setPlayButtonAt(index: Int, listener: OnClickListener?) {
        // If index is outside the cell list, nothing changes and the button keeps its old
        // position, visibility and listener.
        cells.forEachIndexed { i, rect ->
            if (index == i) {
                preparePlayButton()
                // Centers the button in the cell using its measured size; integer division means a
                // 75 px cell and a 40 px button give an offset of 17.
                binding.ivPlay.translationX = rect.left.toFloat() + (perWidth - binding.ivPlay.measuredWidth) / 2
                binding.ivPlay.translationY = rect.top.toFloat() + (perHeight - binding.ivPlay.measuredHeight) / 2
                binding.ivPlay.setOnClickListener(listener)
                return
            }
        }
    }

    fun preparePlayButton(){
        binding.ivPlay.setVisible()
    }

    fun startPlayAnimation(){
        preparePlayButton()
        (binding.ivPlay.background as? AnimationDrawable)?.start()
    }

    fun stopPlayAnimation(){
        binding.ivPlay.visibility = VISIBLE

        (binding.ivPlay.background as? AnimationDrawable)?.let {
            it.stop()
            // Rewinds to the first frame so the stopped button shows that frame instead of
            // whichever frame was current.
            it.selectDrawable(0)
        }
    }

    fun setImageUrl(url: String) {
        // Loads into the background drawee, which sits under the grid lines and the play button.
        binding.sdvBg.setImageURI(url)
    }
}
