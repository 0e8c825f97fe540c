/*
 * Applies a background state to the fragment's bound views. A color hides the image view and
 * paints the root view. An image shows the image view and loads the URL into it.
 */
package com.ks.belvabex.course.ui.fragment

import image.ImageLoader
import app.model.Background
import app.util.setGone
import app.util.setVisible

class BackgroundStateCollector(private val fragment: CourseMiddleBelbeVanFragment) {
    /**
     * Every view is reached through the nullable binding, so a state that arrives while the
     * fragment has no binding changes nothing.
     */
    fun consumeBackground(state: Background) = when (state) {
        is Background.Color -> {
            fragment.binding?.sdvRoot?.let { it.setGone() }
            fragment.binding?.viewCourseBelbeVanRoot?.setBackgroundColor(state.color)
        }
        is Background.Image -> {
            fragment.binding?.sdvRoot?.let {
                it.setVisible()
                ImageLoader.loadImage(sdv = it, url = state.url)
            }
        }
    }
}
