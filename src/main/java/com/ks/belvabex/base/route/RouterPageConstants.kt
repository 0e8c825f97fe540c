/*
 * Names route pages and a few route parameters as compile-time constants. ALBUM_ID and MEDIA_ID
 * here are snake_case ("album_id", "media_id"), unlike RouterExtra's camelCase keys of the same
 * names, so the two sets must not be mixed.
 */
package com.ks.belvabex.base.route

class RouterPageConstants {
    companion object {

        const val WEB = "Web" //KS_API_PATH_WEB
        //courseLevelList
        const val COURSE_LEVEL_LIST_ACTIVITY = "CourseLevelList" //KS_API_PATH_COURSE_LEVEL_LIST_ACTIVITY

        //albumDetailWeb
        const val ALBUM_DETAIL_WEB = "album_detail_web" // KS_API_PATH_ALBUM_DETAIL

        const val PRODUCT_WEB = "ProductWeb" //KS_API_PATH_PRODUCT_WEB

        const val COURSE_DETAIL = "UnitList"

        const val ALBUM_ID = "album_id"
        const val MEDIA_ID = "media_id"

        const val AUDIO_PLAYER = "AudioPlayer"

        const val NEED_KEEP_PLAYER_STATE = "needKeepPlayerState"

    }
}
