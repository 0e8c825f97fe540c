/*
 * Declares an empty fragment with no layout or behaviour of its own.
 */
package com.ks.belvabex.course.ui.fragment

import androidx.fragment.app.Fragment

class WrongContentMiddleCourse : Fragment() {

}
