package app.player4

/**
 * How a video is fitted into its view, read by the video size measurer.
 */
enum class AspectRatio {
    AspectRatio_16_9,
    AspectRatio_4_3,
    AspectRatio_MATCH_PARENT,
    AspectRatio_FILL_PARENT,
    AspectRatio_FIT_PARENT,
    AspectRatio_FILL_WIDTH,
    AspectRatio_FILL_HEIGHT
}
