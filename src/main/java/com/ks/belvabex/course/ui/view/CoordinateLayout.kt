/*
 * Positions tappable icons over a background image, using coordinates relative to the image's
 * visible area. setBackgroundImages posts fitBackground, which resizes the background to keep its
 * original aspect ratio and records the visible rectangle (origin to endPoint) and the scale.
 * setTouchIcons stores TouchIconState entries by id and posts relayoutIcons, which inflates one
 * ImageView per state, sizes and places it in contentContainer, then hides it. touchIconStates and
 * iconViews share ids and insertion order, and the update and start methods look views up by that
 * id. Icon taps reach the listener carrying the view's TouchIconState.
 */
package com.ks.belvabex.course.ui.view

import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.updateLayoutParams
import com.facebook.drawee.view.SimpleDraweeView
import com.ks.belvabex.base.ktx.setGifByCount
import com.ks.belvabex.base.ktx.startGif
import com.ks.belvabex.base.ktx.stopGif
import com.ks.belvabex.course.R
import app.util.Logger
import app.util.setInvisible
import app.util.setVisible
import image.ImageLoader
import kotlin.math.roundToInt

/**
 * 管理点击的Icon
 */
class CoordinateLayout(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs),
    View.OnClickListener {

    private val TAG = "CoordinateLayout"

    // 当前布局中用于背景的图片
    private var backgroundView: SimpleDraweeView? = null

    // 点击Icon的容器
    private var contentContainer: FrameLayout? = null

    //点击Icon的状态列表
    private val touchIconStates = linkedMapOf<String, TouchIconState>()

    //点击Icon的view列表
    private val iconViews = linkedMapOf<String, ImageView>()

    //有效显示区域的宽高
    private var contentWidth = 0f
    private var contentHeight = 0f

    //背景图相对于原始图片的缩放比例
    private var scale = 1.0f

    //有效显示区域左上角和右下角坐标（所有坐标均以此区域为基准）
    private val origin = PointF(0f, 0f)
    private val endPoint = PointF(0f, 0f)

    /**
     * Receives the TouchIconState stored as the tapped view's tag; until setOnIconClickListener is
     * called it is null and taps do nothing.
     */
    private var onIconClick: ((TouchIconState) -> Unit)? = null

    init {
        inflate(context, R.layout.course_coordinate_view_16_9, this)
        backgroundView = findViewById(R.id.sdvBg)
        contentContainer = findViewById(R.id.contentContainer)
    }

    /**
     * Acts only on an active state whose view exists and whose activeIcon is non-null. The view is
     * scaled by activeIconW/iconW and activeIconH/iconH; for example, iconW 100 and activeIconW
     * 150 give scaleX 1.5, so a 160 px wide view is passed to setGifByCount as 240. A zero iconW
     * or iconH leaves that axis unscaled.
     */
    fun updateGifIcon(touchIconState: TouchIconState?) {
        touchIconState?.let {
            if (it.isActive) {
                (iconViews[it.id])?.let { iconView ->
                    (it.activeIcon)?.let { icon ->
                        var width = iconView.width
                        var height = iconView.height
                        if (it.iconW > 0) {
                            val scaleX = it.activeIconW / it.iconW
                            iconView.scaleX = scaleX
                            width = (width * scaleX).toInt()
                        }
                        if (it.iconH > 0) {
                            val scaleY = it.activeIconH / it.iconH
                            iconView.scaleY = scaleY
                            height = (height * scaleY).toInt()
                        }
                        iconView.setGifByCount(
                            path = icon,
                            count = it.activeTimes,
                            w = width,
                            h = height,
                        )
                    }
                }
            }
        }
    }


    private fun placeIcon(tis: TouchIconState, iconView: View?) {
        // Icon size is the design size times the background scale, so iconW 100 at scale 1.6 gives
        // 160 px.
        val iconW = (tis.iconW * scale).roundToInt()
        val iconH = (tis.iconH * scale).roundToInt()
        val contentW = contentWidth
        val contentH = contentHeight
        val origin = origin
        val flp = ViewGroup.LayoutParams(iconW, iconH)
        contentContainer?.addView(iconView, flp)
        if (iconView != null) {
            // Centers the icon on the point that getScaleX() picks as a fraction of the content
            // width. With origin.x 0, contentW 1600, getScaleX() 0.5 and a 160 px icon, this gives
            // 0 + 800 - 80 = 720. Note that flp.width / 2 is integer division.
            iconView.translationX = origin.x + contentW * tis.getScaleX() - flp.width / 2
        }
        if (iconView != null) {
            // Y is offset from origin.y in the same way, so letterbox bands above the image are
            // skipped.
            iconView.translationY = origin.y + contentH * tis.getScaleY() - flp.height / 2
        }
    }

    /**
     * 设置Icon点击回调
     */
    fun setOnIconClickListener(action: (TouchIconState) -> Unit) {
        onIconClick = action
    }

    /**
     * 添加点击Icon状态
     */
    private fun addTouchIconState(touchIcon: TouchIconState) {
        touchIconStates[touchIcon.id] = touchIcon
    }

    /**
     * Loading is skipped when either the view or the URL is null.
     */
    private fun loadImage(sh: SimpleDraweeView?, res: String?) {
        if (sh != null && res != null) {
            ImageLoader.loadImage(sh, res)
        }
    }

    fun relayoutIcons() {
        // 计算偏移量，这会更新contentWidth和contentHeight
        computeOffsets()
        // Old views are removed before new ones are built, because createIconView replaces each
        // id's entry in iconViews and the old views could no longer be reached from there.
        for (view in iconViews.values) {
            contentContainer?.removeView(view)
        }
        for (entry in touchIconStates) {
            placeIcon(entry.value, createIconView(entry.value))
        }
        requestLayout()
        // Every icon ends up passed to setInvisible, so callers show them afterwards with
        // startGifIcon or startAllGifs.
        releaseIconViews()
    }


    /**
     * Chooses the animated or the default icon by isActive; each update method also rechecks the
     * flag itself.
     */
    private fun refreshIcon(touchIconState: TouchIconState?) {
        touchIconState?.apply {
            if (isActive) {
                updateGifIcon(this)
            } else {
                updateStaticIcon(this)
            }
        }
    }

    private fun createIconView(at: TouchIconState): View {
        // Inflating with a null root returns the layout's root view, which is then cast to
        // ImageView.
        val iconView = inflate(context, R.layout.course_coordinate_icon, null)
        // The view is registered before refreshIcon runs, because both update methods find the
        // view by id in iconViews.
        iconViews[at.id] = iconView as ImageView
        refreshIcon(at)
        // The tag carries the state back to onClick.
        iconView.setTag(at)
        iconView.setOnClickListener(this)
        return iconView
    }

    /**
     * 切换为默认状态
     */
    fun updateStaticIcon(touchIconState: TouchIconState?) {
        // Does nothing for active states or when defaultIcon is null. Otherwise it plays
        // defaultIcon defaultTimes times and undoes any scaling applied by updateGifIcon.
        touchIconState?.let {
            if (!it.isActive) {
                (iconViews[it.id])?.let { iconView ->
                    (it.defaultIcon)?.let { icon ->
                        iconView.setGifByCount(path = icon, count = it.defaultTimes)
                        // 恢复默认缩放
                        iconView.scaleX = 1F
                        iconView.scaleY = 1F
                    }
                }
            }
        }
    }

    /**
     * Views are not removed from contentContainer or iconViews here.
     */
    fun releaseIconViews() {
        for (entry in iconViews) {
            entry.value.setInvisible()
        }
    }

    private fun layoutBackground(context: Context?, safeRatio: String, bgW: Float, bgH: Float) {
        //重置图片布局样式
        backgroundView?.updateLayoutParams {
            // The background is reset to fill its parent, so fitBackground measures the full
            // available size before it shrinks one side.
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // With a zero or negative original size no fit runs, so origin, endPoint and scale keep
        // their previous values.
        if (bgW > 0f && bgH > 0f) {
            try {
                // Posting defers the fit to a later pass of the UI thread queue, after the
                // MATCH_PARENT params above can take effect.
                backgroundView?.post { fitBackground(this, bgW, bgH) }
            } catch (e: java.lang.Exception) {
            }
        }
    }

    /**
     * 清除所有Icon状态和视图
     */
    fun clearIcons() {
        for (view in iconViews.values) {
            contentContainer?.removeView(view)
        }
        // Both maps are cleared together so their ids stay in step.
        touchIconStates.clear()
        iconViews.clear()
    }

    /**
     * 计算偏移
     */
    fun computeOffsets() {
        // Before fitBackground has run, origin and endPoint are both (0,0). Both sizes are then 0,
        // and each icon is offset only by minus half its own size.
        contentWidth = endPoint.x - origin.x
        contentHeight = endPoint.y - origin.y
    }

    /**
     * 设置Icon集合
     */
    fun setTouchIcons(icons: MutableList<TouchIconState>?) {
        // A null or empty list returns early without clearing, so icons already placed stay.
        if (icons.isNullOrEmpty()) {
            return
        }
        clearIcons()
        for (icon in icons) {
            addTouchIconState(icon)
        }
        // 在背景图布局后重新布局Icon
        (backgroundView?.post { relayoutAfterFit(this) })
    }

    /**
     * 开始播放动画
     */
    fun startGifIcon(touchIconState: TouchIconState) {
        // Only ids already built by relayoutIcons have a view; any other id is ignored.
        iconViews[touchIconState.id]?.apply {
            setVisible()
            startGif()
            Logger.log("${touchIconState.id} 开始展示", "绘本")
        }
    }

    /**
     * 显示全部Icon
     */
    fun startAllGifs() {
        for (entry in iconViews) {
            entry.value.setVisible()
        }
    }

    /**
     * 开始播放
     */
    fun startAnimation() {
        // Drives the background's own animation through the drawee controller; nothing happens
        // when there is no controller or the loaded image is not animatable.
        val anim = backgroundView?.controller?.animatable
        anim?.run { start() }
    }

    /**
     * 停止播放
     */
    fun stopAnimation() {
        val anim = backgroundView?.controller?.animatable
        anim?.run { stop() }
    }

    /**
     * 停止所有图片动画
     */
    fun stopAllGifs() {
        for (entry in iconViews) {
            entry.value.stopGif()
            Logger.log("${entry.key} 开始停止", "绘本")
        }
    }

    /**
     * 设置背景图
     */
    fun setBackgroundImages(safeRatio: String, bgUrl: String?, bgW: Float, bgH: Float) {
        // The fit is posted before the image load starts. setTouchIcons also posts its relayout to
        // backgroundView, so calling this method first lets the fit set origin, endPoint and scale
        // before the icons are placed.
        layoutBackground(context, safeRatio, bgW, bgH)
        loadImage(backgroundView, bgUrl)
    }

    override fun onClick(v: View?) {
        v?.let {
            // The tag is the TouchIconState set in createIconView.
            onIconClick?.invoke(it.tag as TouchIconState)
        }
    }

    companion object {

        val RATIO_16_9 = "w,16:9"
        val RATIO_4_3 = "w,4:3"

        //背景图适配完成后重新布局Icon
        private fun relayoutAfterFit(coordinateLayout: CoordinateLayout) {
            coordinateLayout.relayoutIcons()
        }

        /**
         * 按背景图原始宽高适配背景图，并计算有效显示区域
         */
        private fun fitBackground(
            coordinateLayout: CoordinateLayout,
            targetAspectRatio: Float,
            targetHeight: Float
        ) {
            // bgW and bgH arrive as targetAspectRatio and targetHeight. For a 1600x900 view and a
            // 1000x500 image, 2.0 > 1.78, so scale is 1.6, the height becomes 800, and the visible
            // area runs from (0,50) to (1600,850). A view not yet measured falls back to the
            // image's own size, which gives a scale of 1.
            coordinateLayout.backgroundView?.run {
                val originWidth =
                    if (this.width.toFloat() == 0F) targetAspectRatio else this.width.toFloat()
                val originHeight =
                    if (this.height.toFloat() == 0F) targetHeight else this.height.toFloat()
                // 原始图片宽高比（宽/高）
                val originAspectRatio = targetAspectRatio / targetHeight
                val currentAspectRatio = originWidth / originHeight
                val lp = this.layoutParams
                //原始图片比视图宽
                if (originAspectRatio > currentAspectRatio) {
                    coordinateLayout.scale = originWidth / targetAspectRatio
                    val h = (targetHeight * coordinateLayout.scale).roundToInt()
                    // 按宽度适配（确保宽度占满布局，高度自适应）
                    lp.height = h
                    // 计算有效显示区域（居中显示）
                    val y: Float = (originHeight - h) / 2
                    coordinateLayout.origin.x = 0f
                    coordinateLayout.origin.y = y
                    coordinateLayout.endPoint.x = originWidth
                    coordinateLayout.endPoint.y = y + h
                } else {
                    // 原始图片不比视图宽：按高度适配
                    coordinateLayout.scale = originHeight / targetHeight
                    // Example: a 1600x900 view with a 600x600 image gives scale 1.5, width 900 and
                    // x 350, so the area runs from (350,0) to (1250,900).
                    val w = (targetAspectRatio * coordinateLayout.scale).roundToInt()
                    lp.width = w
                    // 计算有效显示区域（居中显示）
                    val x: Float = (originWidth - w) / 2
                    coordinateLayout.origin.x = x
                    coordinateLayout.origin.y = 0f
                    coordinateLayout.endPoint.x = x + w
                    coordinateLayout.endPoint.y = originHeight
                }

                // 应用缩放后的布局参数
                this.layoutParams = lp
            }
        }
    }
}
