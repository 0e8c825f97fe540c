/*
 * Sealed, so a when over Background needs only the Color and Image cases.
 */
package app.model

/**
 * 背景样式：纯色或图片
 */
sealed class Background {
    data class Color(val color: Int): Background()
    data class Image(val url: String): Background()
}
