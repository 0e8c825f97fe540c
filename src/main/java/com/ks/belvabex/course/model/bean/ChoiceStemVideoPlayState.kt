/*
 * Closed set of five stem video play states; each is a stateless singleton, so a `when` over them
 * can be exhaustive.
 */
package com.ks.belvabex.course.model.bean

sealed class ChoiceStemVideoPlayState {
    object None :
        ChoiceStemVideoPlayState()

    object Playing :
        ChoiceStemVideoPlayState()

    object Paused :
        ChoiceStemVideoPlayState()

    object Complete :
        ChoiceStemVideoPlayState()

    object Stopped :
        ChoiceStemVideoPlayState()
}
