package ni

/**
 * The tab host of the audio player screen (MusicPlayerActivity implements it); no caller reaches
 * the screen through it, so it declares no members.
 */
interface PlayerTabCallback
