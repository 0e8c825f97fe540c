/*
 * Holds a line segment as two reassignable PointF endpoints, start and end.
 */
package com.ks.belvabex.course.ui.view

import android.graphics.PointF

data class Line(
    var start: PointF,
    var end: PointF
)
