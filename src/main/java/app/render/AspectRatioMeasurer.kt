/*
 * Computes a video view's measured width and height from the incoming MeasureSpecs, the video's
 * pixel size, its sample aspect ratio, its rotation and a chosen AspectRatio mode. Callers set the
 * video size, SAR, rotation and mode, call onMeasure, then read measuredWidth and measuredHeight.
 * When both specs are AT_MOST, the mode decides whether to fit, fill or pin one axis. Other spec
 * combinations keep the video's own ratio inside the fixed dimensions. Until the video size is
 * known, the default sizes are used.
 */
package app.render

import android.view.View
import android.view.View.MeasureSpec
import app.player4.AspectRatio

class AspectRatioMeasurer {

    // 视频宽度
    private var videoWidth = 0

    // 视频高度
    private var videoHeight = 0

    // 视频 SAR 的分子(采样宽高比)
    private var sarNum = 0

    // 视频 SAR 的分母(采样宽高比)
    private var sarDen = 0

    // 宽度的测量值
    var measuredWidth = 0

    // 高度的测量值
    var measuredHeight = 0

    // 视频旋转角度
    var videoRotation = 0

    // 宽高比
    var aspectRatio = AspectRatio.AspectRatio_FIT_PARENT

    /**
     * A SAR component of zero or less turns off SAR correction in onMeasure.
     */
    fun setVideoSarRatio(num: Int, den: Int) {
        sarNum = num
        sarDen = den
    }

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
    }

    /**
     * width and height are packed MeasureSpec values, not pixels. The results are written to
     * measuredWidth and measuredHeight rather than returned.
     */
    fun onMeasure(width: Int, height: Int) {
        var finalWidth = width
        var finalHeight = height
        // 解析视频尺寸
        // handle video rotation
        var viewWidth = width
        var viewHeight = height
        // Only a rotation of exactly 90 or 270 swaps the two specs, so the math below works on the
        // rotated frame.
        if (videoRotation == 90 || videoRotation == 270) {
            finalHeight = width
            finalWidth = height
        }

        // getDefaultSize gives the spec size for AT_MOST and EXACTLY and the video size for
        // UNSPECIFIED; these values are used only while the video size is unknown.
        val defaultWidth = View.getDefaultSize(videoWidth, finalWidth)
        val defaultHeight = View.getDefaultSize(videoHeight, finalHeight)
        // MATCH_PARENT stores the incoming, possibly swapped, spec values directly, without
        // unpacking them.
        if (aspectRatio == AspectRatio.AspectRatio_MATCH_PARENT) {
            // keep the given specs as they are
            measuredHeight = finalHeight
            measuredWidth = finalWidth
            return
        }
        if (videoWidth > 0 && videoHeight > 0) {
            val widthSpecMode: Int = MeasureSpec.getMode(finalWidth)
            val widthSpecSize: Int = MeasureSpec.getSize(finalWidth)
            val heightSpecMode: Int = MeasureSpec.getMode(finalHeight)
            val heightSpecSize: Int = MeasureSpec.getSize(finalHeight)
            if (widthSpecMode == MeasureSpec.AT_MOST && heightSpecMode == MeasureSpec.AT_MOST) {
                val specAspectRatio: Double =
                    widthSpecSize.toDouble() / heightSpecSize.toDouble()
                var displayAspectRatio: Double
                // Fixed 16:9 and 4:3 modes invert to 9:16 and 3:4 when rotated. Other modes use
                // the pixel ratio scaled by SAR; for example, 720x576 with SAR 16/15 gives 1.25 ×
                // 1.0667 ≈ 1.333.
                when (aspectRatio) {
                    AspectRatio.AspectRatio_16_9 -> displayAspectRatio =
                        if (videoRotation == 90 || videoRotation == 270) 9.0 / 16 else 16.0 / 9
                    AspectRatio.AspectRatio_4_3 -> displayAspectRatio =
                        if (videoRotation == 90 || videoRotation == 270) 3.0 / 4 else 4.0 / 3
                    else -> {
                        displayAspectRatio = videoWidth.toDouble() / videoHeight
                        if (sarNum > 0 && sarDen > 0) {
                            displayAspectRatio *= sarNum / sarDen.toDouble() //某些视频需要使用SAR值进行换算
                        }
                    }
                }
                // True when the content is relatively wider than the available box, which decides
                // which axis gets pinned.
                val shouldBeWider = displayAspectRatio > specAspectRatio
                when (aspectRatio) {
                    // Fit modes keep the whole picture inside the box. For a 1000x1000 box and a
                    // 16/9 ratio the content is wider, so the width stays 1000 and the height
                    // becomes ceil(1000 / 1.7778) = 563.
                    AspectRatio.AspectRatio_FIT_PARENT,
                    AspectRatio.AspectRatio_16_9, AspectRatio.AspectRatio_4_3 -> if (shouldBeWider) {
                        // too wide, fix width
                        viewWidth = widthSpecSize
                        viewHeight = Math.ceil(widthSpecSize / displayAspectRatio).toInt()
                    } else {
                        // too high, fix height
                        viewHeight = heightSpecSize
                        viewWidth = Math.ceil(displayAspectRatio * heightSpecSize).toInt()
                    }

                    // Fill pins the opposite axis, so the picture covers the box and overflows the
                    // other axis. The same 1000x1000 box at 16/9 gives a height of 1000 and a
                    // width of ceil(1777.8) = 1778.
                    AspectRatio.AspectRatio_FILL_PARENT -> if (shouldBeWider) {
                        // not high enough, fix height
                        viewHeight = heightSpecSize
                        viewWidth = Math.ceil(displayAspectRatio * heightSpecSize).toInt()
                    } else {
                        // not wide enough, fix width
                        viewWidth = widthSpecSize
                        viewHeight = Math.ceil(widthSpecSize / displayAspectRatio).toInt()
                    }

                    AspectRatio.AspectRatio_FILL_WIDTH -> {
                        viewWidth = widthSpecSize
                        // Unlike the other branches, this one truncates instead of rounding up.
                        viewHeight = (widthSpecSize / displayAspectRatio).toInt()
                    }

                    AspectRatio.AspectRatio_FILL_HEIGHT -> {
                        viewHeight = heightSpecSize
                        viewWidth = Math.ceil(displayAspectRatio * heightSpecSize).toInt()
                    }

                    else -> if (shouldBeWider) {
                        // too wide, fix width
                        viewWidth =
                            if (videoWidth > widthSpecSize) widthSpecSize else videoWidth
                        // In the remaining modes the pinned axis is capped at the video's own
                        // size, so the picture is never scaled up; the other axis follows the
                        // display ratio.
                        viewHeight = Math.ceil(viewWidth / displayAspectRatio).toInt()
                    } else {
                        // too high, fix height
                        viewHeight =
                            if (videoHeight > heightSpecSize) heightSpecSize else videoHeight
                        viewWidth = Math.ceil(displayAspectRatio * viewHeight).toInt()
                    }
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                // the size is fixed
                viewWidth = widthSpecSize
                viewHeight = heightSpecSize

                // adjust size based on aspect ratio
                if (videoWidth * viewHeight < viewWidth * videoHeight) {
                    viewWidth = Math.ceil(viewHeight * videoWidth.toDouble() / videoHeight).toInt()
                } else if (videoWidth * viewHeight > viewWidth * videoHeight) {
                    viewHeight = Math.ceil(viewWidth * videoHeight.toDouble() / videoWidth).toInt()
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                viewWidth = widthSpecSize
                // The height follows the video ratio and is clipped only under an AT_MOST height
                // spec; that clipping gives up the ratio.
                viewHeight = Math.ceil(viewWidth * videoHeight.toDouble() / videoWidth).toInt()
                if (heightSpecMode == MeasureSpec.AT_MOST && viewHeight > heightSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    viewHeight = heightSpecSize
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                viewHeight = heightSpecSize
                // Mirrors the width-fixed case: the width follows the ratio and is clipped only
                // under an AT_MOST width spec.
                viewWidth = Math.ceil(viewHeight * videoWidth.toDouble() / videoHeight).toInt()
                if (widthSpecMode == MeasureSpec.AT_MOST && viewWidth > widthSpecSize) {
                    // couldn't match aspect ratio within the constraints
                    viewWidth = widthSpecSize
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                viewWidth = videoWidth
                viewHeight = videoHeight
                // The two axes are clamped independently, so the ratio is lost when only one clamp
                // applies.
                if (heightSpecMode == MeasureSpec.AT_MOST && viewHeight > heightSpecSize) {
                    // too tall, clamp the height
                    viewHeight = heightSpecSize
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && viewWidth > widthSpecSize) {
                    // too wide, clamp the width
                    viewWidth = widthSpecSize
                }
            }
        } else {
            // no size yet, just adopt the given spec sizes
            viewWidth = defaultWidth
            viewHeight = defaultHeight
        }
        // Every branch above assigns both view sizes, so the raw spec values set at the start
        // never reach the output.
        measuredHeight = viewHeight
        measuredWidth = viewWidth
    }
}
