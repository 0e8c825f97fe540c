/*
 * Pager adapter over a fixed fragment list; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the
 * shown page reaches resumed, and off-screen pages may be destroyed with their state saved. Titles
 * are read by position and are empty when no list is given.
 */
package com.ks.belvabex.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.ks.frame.base.BaseFragment

class ViewpagerAdapter(fragmentManager: FragmentManager, val fragmentList: List<BaseFragment>, val titles: List<String>? = null) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles?.get(position) ?: ""
    }
}
