package app.ui

/**
 * The course schedule screen's requests: a period's month themes and one theme's lessons.
 */
interface CourseScheduleViewModel {
    fun getMonthThemeList(periodId: String, sourceType: Int, stageId: String, sourceName: String)
    fun getSingleMonthThemeInfo(stageId: String, periodId: String, courseType: String, themeId: String)
}
