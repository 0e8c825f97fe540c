/*
 * Pages a list of fragments in a ViewPager, with only the current page resumed and titles taken
 * from the optional list by position.
 */
package com.ks.belvabex.course.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * viewpager 适配器
 */
class ViewpagerAdapter(
    fragmentManager: FragmentManager,
    private val fragmentList: List<Fragment>,
    private val titles: List<String>? = null
) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A null titles list gives an empty title, and a list shorter than the fragments throws
        // for the missing positions.
        return titles?.get(position) ?: ""
    }
}
