package app.ui

/**
 * What a unit-open page shows: the open audio, the open cartoon and the unit type name.
 */
interface CourseUnitOpenViewModel {
    fun getOpenAudioPath(): String?
    fun getOpenCartoonPath(): String?
    fun getUnitTypeName(): String
}
