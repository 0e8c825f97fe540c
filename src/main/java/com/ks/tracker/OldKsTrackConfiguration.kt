package com.ks.tracker

/**
 * When OldTracker uploads: at once on each event (TIME_SECOND), every [seconds] s
 * (NEXT_KNOWN_MINUTER) or on the next launch (NEXT_LAUNCH).
 */
enum class OLD_UPLOAD_CATEGORY { TIME_SECOND, NEXT_KNOWN_MINUTER, NEXT_LAUNCH }

class OldKsTrackConfiguration(
    val uploadCategory: OLD_UPLOAD_CATEGORY? = OLD_UPLOAD_CATEGORY.NEXT_LAUNCH,
    val seconds: Long = 30
)
