package mine2

import com.ks.belvabex.mine.model.bean.MyTeacherBean
import com.ks.frame.base.BaseFragment

/**
 * The teacher page's view model: loads the teachers, builds one tab fragment per teacher and
 * selects a tab.
 */
interface MineTeacherViewModel {

    fun selectTab(position: Int)

    fun buildTeacherFragments(teachers: List<MyTeacherBean>): List<BaseFragment>

    fun getTeacherDetail()
}
