/*
 * Switches which fragment is visible in a container, using one app-wide list of added fragments
 * and the current fragment held in a companion object. addFragments resets the list and adds each
 * fragment in its own transaction. showFragment hides all tracked fragments, calls the
 * PageVisibilityListener hooks on the previous and new page, adds the target if it is untracked,
 * shows it and records it as current. Both methods commit with commitAllowingStateLoss.
 */
package home.util

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.callback2.PageVisibilityListener

class FragmentHelper {
    companion object {
        /**
         * 已添加的碎片
         */
        private val fragments = mutableListOf<Fragment>()

        /**
         * 当前显示的碎片
         */
        private var currentFragment: Fragment? = null

        /**
         * 添加一组碎片
         *
         * @param fragmentList 要添加的碎片
         * @param activity 所在activity
         * @param containerViewId 承载容器
         */
        fun addFragments(fragmentList: List<Fragment>, activity: AppCompatActivity, @IdRes containerViewId: Int) {
            // Clearing only forgets earlier fragments here; it does not remove them from the
            // FragmentManager, and currentFragment keeps its old value.
            fragments.clear()

            for (fragment in fragmentList) {
                fragments.add(fragment)

                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.add(containerViewId, fragment)
                transaction.commitAllowingStateLoss()
            }
        }

        /**
         * 显示指定首页
         *
         * @param fragment 要显示的碎片
         * @param activity 所在activity
         * @param containerViewId 承载容器
         * @param addToBackStack 要添加到回退栈
         */
        fun showFragment(fragment: Fragment, activity: AppCompatActivity, @IdRes containerViewId: Int, addToBackStack: Boolean = false) {
            val transaction = activity.supportFragmentManager.beginTransaction()

            // Every tracked fragment is hidden, including the target, which is shown again below
            // within the same transaction.
            fragments.forEach {
                transaction.hide(it)
                if (it == currentFragment && it is PageVisibilityListener) {
                    // 处理前一页面，调用其不可见接口
                    it.onReset()
                }
            }
            if (fragment is PageVisibilityListener) {
                // 处理新页面，调用其可见接口
                fragment.onVisibilityChanged(false)
            }

            if (!fragments.contains(fragment)) {
                transaction.add(containerViewId, fragment)
                fragments.add(fragment)
            }

            transaction.show(fragment)

            if (addToBackStack) {
                transaction.addToBackStack(null)
            }

            transaction.commitAllowingStateLoss()
            currentFragment = fragment
        }
    }
}
