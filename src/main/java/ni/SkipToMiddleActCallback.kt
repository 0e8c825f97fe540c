package ni

/**
 * Marks an activity that hands its playback on to the lesson player; it asks for no members
 * beyond those every activity has.
 */
interface SkipToMiddleActCallback
