/*
 * Function with no arguments that returns the fragment it was built with.
 */
package com.ks.belvabex.course.ui.fragment

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
