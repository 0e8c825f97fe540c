/*
 * Tags each rendered Media: buildMediaItems gives Video only for workType 1, otherwise Image2.
 */
package com.ks.belvabex.course.viewmodel.homework

sealed class MediaType {
    object Video : MediaType()
    object Image2 : MediaType()
}
