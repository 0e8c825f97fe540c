/*
 * Draws a grid over a background image inside a rounded-corner frame, maps touches to grid cells,
 * and moves a handle icon (ivPlay) to cell centres. Geometry is rebuilt on every measure.
 * onMeasure builds the line segments, then the cell centres, then the cell rectangles from those
 * centres, so lines, indexPoints and cellRects match the size and counts of the last measure.
 * Cells are numbered row-major, with verticalLineCount + 1 cells per row. A touch is looked up in
 * cellRects and reported through the callback from setClickablePositions. It may also fill
 * highlightRects, which dispatchDraw paints above the child views together with the lines.
 */
package com.ks.belvabex.course.ui.view

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.ks.component.ui.view.RandomCornerFrameLayout
import com.ks.belvabex.course.R
import com.ks.belvabex.course.databinding.CourseViewGrideLineBinding
import image.ImageLoader
import app.util.dp2px
import app.util.setInvisible
import app.util.setVisible

/**
 * 网格控件，继承自 [RandomCornerFrameLayout]：
 * - 绘制网格线（showLines 开启时）
 * - 绘制高亮单元格
 * - 在单元格中心移动手柄图标 ivPlay
 * - 触摸时回调命中的单元格索引
 */
class GridVoiceView(context: Context, attrs: AttributeSet? = null) :
    RandomCornerFrameLayout(context, attrs),
    View.OnTouchListener {

    /**
     * Inflates the layout with this view as parent and attaches it, so sdvBg and ivPlay are child
     * views drawn beneath the grid lines and highlights.
     */
    private val binding =
        CourseViewGrideLineBinding.inflate(LayoutInflater.from(context), this, true)

    // 是否绘制网格线
    private var showLines: Boolean = false
    /**
     * Number of inner horizontal lines; the grid has horizontalLineCount + 1 rows, so the default
     * 2 gives 3 rows.
     */
    private var horizontalLineCount: Int = 2
    /**
     * Number of inner vertical lines; there are verticalLineCount + 1 columns, so the default 3
     * gives 4 columns and 12 cells in all.
     */
    private var verticalLineCount: Int = 3

    // 缓存单元格矩形
    private val cellRects = mutableListOf<RectF>()
    /**
     * Rectangles filled by drawHighlights; they hold the cellRects entries picked at the last
     * fillHighlights call.
     */
    private val highlightRects = mutableListOf<RectF>()
    /**
     * Indices for which a touch highlights the whole set; when it is empty, touches never
     * highlight anything.
     */
    private val clickablePositions = mutableListOf<Int>()
    /**
     * Fill colour used by highlightIfClickable and whenever highlightPositions gets a null colour.
     */
    private var highlightColor: Int = Color.BLUE

    /**
     * Corner radius for clipping highlighted corner cells. init replaces it with the styled
     * attribute, which is 0 when the attribute is absent, and a radius of 0 turns the clipping
     * off.
     */
    private var cornerRadius2: Float = dp2px(24f)


    private lateinit var linePaint: Paint
    private lateinit var fillPaint: Paint
    /**
     * Receives the touched cell index, or -1 on a miss, on every ACTION_DOWN.
     */
    private var onItemClick: ((Int) -> Unit)? = null

    // 网格线与各单元格中心点
    var lines: MutableList<Line> = mutableListOf()
    var indexPoints: MutableList<PointF> = mutableListOf()

    /**
     * 设置可点击的索引、高亮颜色及点击回调，回调在 ACTION_DOWN 时返回命中的索引（或 -1）。
     */
    fun setClickablePositions(positions: List<Int>, color: Int, action: (Int) -> Unit) {
        // Only stores the values; nothing is highlighted or redrawn until a touch lands on one of
        // the positions.
        onItemClick = action
        clickablePositions.clear()
        clickablePositions.addAll(positions)
        highlightColor = color
    }

    /**
     * Reads the grid settings from the XML attributes, builds the two paints and registers this
     * view as its own touch listener.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.course_GridVoiceView)
        showLines = typedArray.getBoolean(R.styleable.course_GridVoiceView_course_showLines, false)
        horizontalLineCount = typedArray.getInt(R.styleable.course_GridVoiceView_course_line_horizontal_num, 2)
        verticalLineCount = typedArray.getInt(R.styleable.course_GridVoiceView_course_line_vertical_num, 3)
        cornerRadius2 =
            typedArray.getDimension(R.styleable.course_GridVoiceView_course_rect_radius, 0f);
        typedArray.recycle()
        linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            strokeWidth = dp2px(2f)
            color = Color.WHITE
            isAntiAlias = true
        }
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        setOnTouchListener(this)
    }

    /**
     * 指定整数索引（从0开始，按行主序）。
     */
    fun moveHandlerTo(index: Int, @DrawableRes resId: Int, @DrawableRes imageDecodeId: Int? = 0) {
        binding.apply {
            // -1 hides the handle, and the range check below then returns, so the icon is not
            // moved.
            if (index == -1) {
                ivPlay.setInvisible()
            }
            if (index >= indexPoints.size || index < 0) return@apply
            val pf = indexPoints[index]
            var w = ivPlay.width
            var h = ivPlay.height
            // Before ivPlay is laid out its size is 0, so the size comes from the image bounds of
            // imageDecodeId, or of resId when that is null or 0.
            if (w == 0 || h == 0) {
                val size = intArrayOf(0, 0)
                measureImage(resId, size, imageDecodeId)
                w = size[0]
                h = size[1]
            }

            ivPlay.run {
                setBackgroundResource(resId)
                // Centres the icon on the cell point. For point (150, 50) and a 60×40 icon,
                // translationX is 120 and translationY is 30. w / 2 is integer division, so an odd
                // width rounds down.
                translationX = (pf.x - w / 2)
                translationY = (pf.y - h / 2)
                setVisible()
            }
        }
    }


    /**
     * Calls the block with the stored PointF object itself, and does nothing for an index outside
     * indexPoints.
     */
    fun withIndexPoint(position: Int, positonPointF: (PointF) -> Unit) {
        if (position > indexPoints.lastIndex || position < 0) return;
        positonPointF.invoke(indexPoints[position])
    }

    /**
     * Works like withIndexPoint but on cellRects, which stays empty until the first measure.
     */
    fun withCellRect(position: Int, positonPointF: (RectF) -> Unit) {
        if (position > cellRects.lastIndex || position < 0) return;
        positonPointF.invoke(cellRects[position])
    }

    private fun measureImage(
        @DrawableRes resId: Int, intArray: IntArray, @DrawableRes imageDecodeId: Int?
    ) {
        val options = BitmapFactory.Options().apply {
            // Only the bounds are decoded, so no bitmap is allocated; outWidth and outHeight are
            // copied into intArray.
            inJustDecodeBounds = true
        }
        // imageDecodeId defaults to 0, so resId is used here when it is null or 0.
        BitmapFactory.decodeResource(resources, imageDecodeId?.takeIf { it != 0 } ?: resId, options)
        intArray[0] = options.outWidth;
        intArray[1] = options.outHeight;
    }


    fun setHandlerAt(
        @DrawableRes resId: Int,
        index: Int,
        listener: View.OnClickListener?,
        @DrawableRes imageDecodeId: Int? = 0
    ) {
        // A null listener keeps whatever click listener ivPlay already has.
        listener?.let {
            binding.ivPlay.setOnClickListener(it)
        }
        moveHandlerTo(index, resId, imageDecodeId)
    }

    fun showHandler() {
        binding.ivPlay.run {
            setVisible();
        }
    }

    fun hideHandler() {
        binding.ivPlay.run {
            setInvisible();
        }
    }

    /**
     * 高亮指定索引集合，传null时使用 highlightColor 作为填充颜色，
     * *  位置必须在行列范围内（行主序：每行 cols 个）。
     */
    fun highlightPositions(positions: List<Int>, color: Int? = null) {
        // fillHighlights replaces the previous set, so any position not listed loses its
        // highlight.
        fillHighlights(positions, color)
        invalidate()
    }

    /**
     * 控制 ivPlay 的动画启动
     */
    fun startHandlerAnimation() {
        showHandler()
        val drawable = binding.ivPlay?.background
        // Only an animation-list background, as set through moveHandlerTo's resId, can be started;
        // other drawables are left as they are.
        if (drawable is AnimationDrawable) {
            drawable.start();
        }
    }

    /**
     * 关闭 ivPlay的动画
     */
    fun stopHandlerAnimation() {
        binding.ivPlay.visibility = VISIBLE
        val drawable = binding.ivPlay?.background
        if (drawable is AnimationDrawable) {
            drawable.stop()
            // Goes back to the first frame so the stopped handle shows its resting image.
            drawable.selectDrawable(0)
        }
    }


    /**
     * @param fieldWidth 方块的宽度;
     * @param filedHeight 方块的高度;
     */
    fun buildCellRects(
        fieldWidth: Float,
        filedHeight: Float
    ) {
        // Each cell is a rectangle of the given size centred on its indexPoints entry, so
        // cellRects has the same order and count as indexPoints and stays empty when there are no
        // points. A 100×100 cell centred at (150, 50) gives the rect (100, 0, 200, 100).
        cellRects.clear()
        val halfW = fieldWidth / 2f
        val halfH = filedHeight / 2f
        if (indexPoints.isNotEmpty()) {
            cellRects.addAll(indexPoints.map { pf ->
                RectF(
                    pf.x - halfW,
                    pf.y - halfH,
                    pf.x + halfW,
                    pf.y + halfH
                )
            })
        }
    }

    /**
     * With both counts at zero, the next measure builds a single cell covering the whole view,
     * with its point at the centre. clickablePositions and onItemClick are kept.
     */
    fun reset() {
        binding.ivPlay.run {
            visibility = INVISIBLE
        }
        horizontalLineCount = 0
        verticalLineCount = 0
        cellRects.clear()
        highlightRects.clear()
        invalidate()
    }

    fun highlightIfClickable(clickPos: Int) {
        // A touch on any clickable index highlights the whole clickable set, not only the touched
        // cell. A touch at -1 or at any other index changes nothing.
        if (clickablePositions.isEmpty() || !clickablePositions.contains(clickPos)) return;
        highlightPositions(clickablePositions, highlightColor)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Lines and highlights are drawn after the children, so they cover the background image
        // and the handle. Highlights come last and cover the lines.
        super.dispatchDraw(canvas)
        drawLines(canvas);
        drawHighlights(canvas);
    }


    fun indexAt(x: Float, y: Float): Int {
        if (cellRects.isEmpty()) return -1
        // Returns the first rectangle that contains the point. Cells share edges, and
        // RectF.contains excludes the right and bottom edges, so a point on a shared edge belongs
        // to the cell to its right or below.
        for ((index, r) in cellRects.withIndex()) {
            if (r.contains(x, y)) return index
        }
        return -1
    }


    private fun drawLines(canvas: Canvas?) {
        if (!showLines) return;
        for (line in lines) {
            canvas?.drawLine(line.start.x, line.start.y, line.end.x, line.end.y, linePaint)
        }
    }

    private fun drawBorder(canvas: Canvas?) {
        val borderRect = RectF(0f, 0f, this.measuredWidth.toFloat(), this.measuredHeight.toFloat())
        linePaint.color = Color.RED
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = dp2px(3f)
        canvas?.drawRoundRect(
            borderRect, dp2px(10f), dp2px(10f), linePaint
        )
    }


    /**
     * 获取手柄图标 ivPlay;
     *
     * @return ImageView;
     */
    public fun getHandlerIcon(): ImageView {
        return binding.ivPlay;
    }


    /**
     * 绘制已经被选择的高亮矩阵，采用剪切画布的方式;
     *
     */
    private fun drawHighlights(canvas: Canvas?) {
        if (highlightRects.isEmpty()) return;
        for (rectF in highlightRects) {
            //为每个高亮矩阵赋值圆角;
            if (cornerRadius2 > 0) {
                val path = Path()
                // Path radii come in (x, y) pairs for top-left, top-right, bottom-right and
                // bottom-left, in that order; each branch below fills one pair.
                val radiusList = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)//上下左右数值分别为 上 左右 下左右
                run {
                    when {
                        isTopLeft(rectF) -> {
                            radiusList[0] = cornerRadius2
                            radiusList[1] = cornerRadius2
                        }

                        isTopRight(rectF) -> {
                            radiusList[2] = cornerRadius2
                            radiusList[3] = cornerRadius2
                        }

                        isBottomRight(rectF) -> {
                            radiusList[4] = cornerRadius2
                            radiusList[5] = cornerRadius2
                        }

                        isBottomLeft(rectF) -> {
                            radiusList[6] = cornerRadius2
                            radiusList[7] = cornerRadius2
                        }

                        else -> {
                            // A cell away from the view's corners gets no clip and is filled as a
                            // plain rectangle.
                            return@run
                        }
                    }
                    //创建一个圆角矩形
                    path.addRoundRect(
                        RectF(
                            0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat()
                        ), radiusList, Path.Direction.CW
                    )
                    canvas?.clipPath(path)
                }
            }
            //高亮矩阵进行填充颜色; ;
            canvas?.drawRect(rectF, fillPaint);
        }
    }

    /**
     * The corner tests compare exact float edges with 0 and the measured size, so a cell counts as
     * a corner only when its rect lands exactly on the view's edge.
     */
    fun isTopLeft(rectF: RectF) = rectF.left == 0f && rectF.top == 0f

    fun isTopRight(rectF: RectF) =
        rectF.top == 0f && rectF.right == this.measuredWidth.toFloat()

    fun isBottomRight(rectF: RectF) =
        rectF.right == this.measuredWidth.toFloat() && rectF.bottom == this.measuredHeight.toFloat()

    fun isBottomLeft(rectF: RectF) =
        rectF.left == 0f && rectF.bottom == this.measuredHeight.toFloat()

    fun setImageUrl(url: String) {
        // URLs ending in .gif go to ImageLoader unchanged, skipping the resize request.
        if (url.endsWith(".gif")) {
            ImageLoader.load(binding.sdvBg, url)
            return;
        }
        val uri = Uri.parse(buildImageUrl(url))
        val width: Int = binding.sdvBg.width
        val height: Int = binding.sdvBg.height
        // Before sdvBg is laid out there is no size to resize to, so the original URL, not the
        // rewritten one, goes to ImageLoader.
        if (width == 0 || height == 0) {
            ImageLoader.load(binding.sdvBg, url)
            return
        }
        // Decodes at the view's size; passing the old controller lets Fresco reuse it, and
        // animated images play on their own.
        val resizeOptions = ResizeOptions(width, height)
        val imageRequest: ImageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
            .setResizeOptions(resizeOptions)
            .build()
        val controller = Fresco.newDraweeControllerBuilder()
            .setOldController(binding.sdvBg.getController())
            .setImageRequest(imageRequest)
            .setAutoPlayAnimations(true)
            .build()
        binding.sdvBg?.setController(controller)
    }


    /**
     * @param positions 索引位置的列表
     * @param color 填充的颜色
     * */
    private fun fillHighlights(positions: List<Int>, color: Int?) {
        // Sets one paint colour for all highlights. highlightRects keep the cellRects objects held
        // at call time, and a later measure creates new ones, so call again after a re-measure to
        // pick up the new geometry.
        fillPaint.color = color ?: highlightColor
        highlightRects.clear()
        for (p in positions) {
            // Indices outside cellRects are skipped, which means all of them before the first
            // measure.
            if (p !in 0..cellRects.size - 1) continue
            highlightRects.add(cellRects[p])
        }
    }

    /**
     * 构造网格线的矩阵，使用点Point进行构造，见示例图;
     *
     * 例如当fieldWidth = 3，fieldHeight = 2的时候；
     * Visualize:              ↓上1                  ↑上2
     *        ↑Top1    —————————————————————————————————————————
     *                         |           |            |
     *                         |           |            |
     *      左1←Left1—————————    ——————————   ———————————  →右1Right1
     *                         |           |            |
     *                         |           |            |
     *      左2←Left2—————————   ——————————   ———————————  →右2Right2
     *                          |           |            |
     *                           |           |            |
     *                   ↓下1      ↑下2
     *            Bottom1——————————Bottom2
     */
    fun buildLines() {
        // Clearing first means a hidden grid keeps no old segments.
        lines.clear();
        if (!showLines) return;
        // Vertical lines split the width into verticalLineCount + 1 equal columns. Width 400 with
        // 3 lines gives x = 100, 200 and 300, each running from top to bottom.
        for (i in 1..this.verticalLineCount) {
            lines.add(
                Line(
                    PointF(i * (this.measuredWidth.toFloat() / (this.verticalLineCount + 1)), 0f), //上1
                    PointF(
                        i * (this.measuredWidth.toFloat() / (this.verticalLineCount + 1)),
                        this.measuredHeight.toFloat()
                    )//下1
                )
            )
        }


        // Horizontal lines split the height the same way: height 300 with 2 lines gives y = 100
        // and 200, each running across the full width.
        for (i in 1..this.horizontalLineCount) {
            lines.add(
                Line(
                    PointF(0f, i * (this.measuredHeight.toFloat() / (this.horizontalLineCount + 1))), //左1
                    PointF(
                        this.measuredWidth.toFloat(),
                        i * (this.measuredHeight.toFloat() / (this.horizontalLineCount + 1))
                    )//右1
                )
            );
        }
    }

    /**
     *     Visualize:              ↓上1                  ↑上2
     *        ↑Top1    —————————————————————————————————————————
     *                         |           |            |
     *                         |           |            |
     *      左1←Left1—————————    ——————————   ———————————  →右1Right1
     *                         |           |            |
     *                         |           |            |
     *      左2←Left2—————————   ——————————   ———————————  →右2Right2
     *                          |           |            |
     *                           |           |            |
     *                   ↓下1      ↑下2
     *            Bottom1——————————Bottom2
     * 获取到线的矩阵后，以线与线围成的方块矩阵定点作为索引位置，比如这里如果fieldWidth = 2，fieldHeight = 1，则索引点的位置为
     * q1           q2          q3
     * p1           p2          p3
     * 当触摸到时候，检测位置在哪个矩阵内，然后返回该方块的索引位置;
     * indexPoints
     */
    fun buildIndexPoints() {
        // Points are the cell centres in row-major order, offset by half a cell. Height 300 with 2
        // horizontal lines makes rows 100 tall, giving y = 50, 150 and 250. Width 400 with 3
        // vertical lines gives x = 50, 150, 250 and 350. The index is row × (verticalLineCount +
        // 1) + column, so (150, 150) is index 5.
        indexPoints.clear()
        for (i in 0..this.horizontalLineCount) {
            val y =
                (1 * (i.toFloat() + 0.5) * (this.measuredHeight.toFloat() / (this.horizontalLineCount + 1)))
            for (j in 0..this.verticalLineCount) {
                val x =
                    (1 * (j.toFloat() + 0.5) * (this.measuredWidth.toFloat() / (this.verticalLineCount + 1)))
                indexPoints.add(PointF(x.toFloat(), y.toFloat()))
            }
        }
    }

    private fun buildImageUrl(picUrl: String): String {
        // URLs containing .mp4 are returned unchanged.
        if (picUrl.contains(".mp4")) return StringBuilder(picUrl).toString()
        var resultUrl: String = picUrl
        when {
            // The query string is cut off, so "a.jpg?w=1" becomes "a.jpg".
            picUrl.contains("?") -> {
                // 使用Regex类的split方法按问号切割字符串
                val parts: Array<String> =
                    Regex("\\?").split(picUrl, 0).dropLastWhile { it.isEmpty() }.toTypedArray()


                // 切割出多段时取第一段
                resultUrl = if (parts.size > 1) parts[0] else picUrl;

            }
        }
        var result = StringBuilder(resultUrl)
        // When webp is enabled, a fixed format query is appended after a "?", for example "a.jpg"
        // plus "?" and that query.
        return if (!image2.ImageLoader.webpEnabled) result.toString() else result.append(
            "?" + "x-oss-process=image/format,webp"
        ).toString()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The order matters: buildCellRects reads indexPoints, so the points must be rebuilt
        // before updateCells.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        buildLines()
        buildIndexPoints()
        updateCells()
    }

    private fun updateCells() {
        // Cell size is the full size divided by the number of cells on each axis, so the rects
        // tile the view with no gaps. A 400×300 view with 3 and 2 lines gives 100×100 cells.
        buildCellRects(
            this.measuredWidth.toFloat() / (this.verticalLineCount + 1),
            this.measuredHeight.toFloat() / (this.horizontalLineCount + 1)
        );
    }

    fun updateCells(hCount: Int, vCount: Int) {
        // A new measure rebuilds lines, points and cells for the new counts.
        horizontalLineCount = hCount;
        verticalLineCount = vCount;
        requestLayout()
        invalidate()
    }

    /**
     * Returns true for every event so this view keeps receiving the gesture. Only ACTION_DOWN is
     * acted on: it highlights first, then calls onItemClick with the index or -1.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event?.run {
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    val idx = indexAt(event.x, event.y)
                    highlightIfClickable(idx)
                    onItemClick?.invoke(idx)
                }
            }
        }
        return true;
    }


}
