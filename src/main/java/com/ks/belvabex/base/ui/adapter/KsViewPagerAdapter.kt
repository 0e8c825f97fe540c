/*
 * Serves a fixed list of fragments to ViewPager2, returning the instance stored at each position
 * and reporting the list size as the page count. The list is taken once at construction and
 * exposed as fragments.
 */
package com.ks.belvabex.base.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * @Description ViewPager2公用的进行页面管理的适配器
 */
class KsViewPagerAdapter(
    fragmentList: List<Fragment>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    val fragments: List<Fragment> = fragmentList

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount() = fragments.size

}
