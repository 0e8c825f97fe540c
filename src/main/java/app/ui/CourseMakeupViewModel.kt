package app.ui

/**
 * Asks for the make-up lessons of a stage.
 */
interface CourseMakeupViewModel {
    fun getMakeupLessonsList(stageId: String)
}
