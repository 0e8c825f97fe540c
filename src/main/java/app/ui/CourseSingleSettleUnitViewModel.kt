package app.ui

/**
 * Asks for the settlement of a single course unit.
 */
interface CourseSingleSettleUnitViewModel {
    fun getCourseSingleSettleUnit(unitId: Long, lastUnit: Long, stageId: Long, courseId: Long)
}
