package app.fragment2

import androidx.fragment.app.Fragment

/**
 * the data object to hold fragment and its tag.
 */
class FragmentTag(val fragment: Fragment, val tag: String)
