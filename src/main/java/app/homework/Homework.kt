/*
 * Holds an optional homework description and an optional list of media items.
 */
package app.homework

import com.ks.belvabex.course.model.bean.WorkMediaDTO

data class Homework(

    val workDTOs: List<WorkMediaDTO>?,
    val desc: String?
)
