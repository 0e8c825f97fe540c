package app.ui

/**
 * Asks for the make-up lessons of a stage.
 */
interface StringCallback {
    fun getMakeupLessonsList(stageId: String)
}
