/*
 * Describes one media item by its path, its type and an optional video cover.
 */
package app.homework

import com.ks.belvabex.course.viewmodel.homework.MediaType

data class Media(
    val path: String,
    val mediaType: MediaType,
    val videoCover: String? = null
)
