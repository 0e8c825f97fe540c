/*
 * Screen-shape and resource helpers that read from the application-wide BaseApplication context,
 * plus page navigation through UriRouter. currentScreenScale feeds isLongScreen, which
 * fixedToNormalScreen uses to fit a 16:9 box inside the screen.
 */
package com.ks.belvabex.base.ktx

import android.content.Context
import android.graphics.Point
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.ks.frame.base.BaseApplication
import com.ks.belvabex.base.route.PageSkipParams
import frame.urirouter.UriRouter
import app.util.getScreenHeight
import app.util.getScreenWidth

fun Context.getColorKt(@ColorRes color: Int) = ContextCompat.getColor(this, color)

/**
 * Width-to-height ratio of 16:9, about 1.778.
 */
const val NORMAL_SCH = 16 / 9F

fun currentScreenScale() : Float {
    val context = BaseApplication.application
    // Width over height: 2340x1080 gives about 2.17. toFloat avoids integer division.
    return context.getScreenWidth() / context.getScreenHeight().toFloat()
}

fun isLongScreen() : Boolean{
    return currentScreenScale() >= NORMAL_SCH
}

fun isLowDensity(): Boolean {
    val context = BaseApplication.application
    val density = context.resources.displayMetrics.density
    // Below xxhdpi: a density of 2.75 counts as low, and 3.0 does not.
    return density < 3
}

fun fixedToNormalScreen(): Point {
    val point = Point()
    val context = BaseApplication.application
    // A screen wider than 16:9 keeps its full height and narrows the width, so height 1080 gives x
    // 1920. Otherwise width 1920 gives y 1080.
    if (isLongScreen()){
        point.x = (16 * context.getScreenHeight() / 9F).toInt()
        point.y = context.getScreenHeight()
    } else {
        point.x = context.getScreenWidth()
        point.y = (9 * context.getScreenWidth() / 16F).toInt()
    }
    return point
}

fun dimen(@DimenRes res : Int) : Float {
    val context = BaseApplication.application
    return context.resources.getDimension(res)
}

fun Float.adapt(): Float =
    this

fun string(@StringRes str : Int) : String {
    return BaseApplication.application.getString(str)
}

fun color(@ColorRes color : Int) : Int {
    return BaseApplication.application.getColorKt(color)
}

fun Context.skip(skipParams: PageSkipParams) {
    skipParams.apply {
        // 完成页面跳转
        skip(page, toJsonStr())
    }
}

fun Context.skip(page: String?, params: String?) {
    UriRouter.openPageByName(this, page, params)
}
