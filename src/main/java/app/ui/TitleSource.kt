package app.ui

/**
 * The texts of a unit-open page: title, subtitle and content.
 */
interface TitleSource {
    fun getTitle(): String?
    fun getSubtitle(): String?
    fun getContent(): String
}
