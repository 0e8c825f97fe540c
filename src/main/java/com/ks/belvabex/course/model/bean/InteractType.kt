/*
 * Closed set of singleton interaction kinds, so a when over them needs no else.
 */
package com.ks.belvabex.course.model.bean

sealed class InteractType {
    object None: InteractType()
    object Video: InteractType()
    object Voice: InteractType()
    object ImageAudio: InteractType()
}
