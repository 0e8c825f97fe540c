package com.ks.belvabex.base.widgets

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

/**
 * Smooth-scrolls a RecyclerView so that the item at the given position ends up aligned with the
 * start edge, both vertically and horizontally.
 */
class TopSmoothScroller(val context: Context?, val position: Int) : LinearSmoothScroller(context){
	init {
		targetPosition = position
	}

	override fun getVerticalSnapPreference(): Int {
		return SNAP_TO_START
	}

	override fun getHorizontalSnapPreference(): Int {
		return SNAP_TO_START
	}
}
