/*
 * A sealed set of option kinds, each tied to an integer code.
 */
package com.ks.belvabex.course.model.bean

sealed class OptionType(val type: Int) {
    object TYPE_TXT : OptionType(1)
    object TYPE_PIC : OptionType(2)
}
