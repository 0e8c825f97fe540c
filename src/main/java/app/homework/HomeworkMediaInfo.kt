/*
 * Pairs one homework media item with a flag recording whether it is uploaded.
 */
package app.homework

import com.ks.belvabex.course.model.bean.WorkMediaDTO

data class HomeworkMediaInfo(
    val isUploaded: Boolean,
    val workDTO: WorkMediaDTO
)
