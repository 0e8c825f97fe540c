package question

import home.util.StaticPageLauncher

/**
 * The FAQ (常见问题) page of the person tab: the static QA page in a web view.
 */
object QuestionsPage {
    fun open() {
        StaticPageLauncher.openStaticPage()
    }
}
