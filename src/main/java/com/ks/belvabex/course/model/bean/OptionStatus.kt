/*
 * A sealed set of option states, each tied to an integer code.
 */
package com.ks.belvabex.course.model.bean

sealed class OptionStatus(val status: Int) {
    object RIGHT : OptionStatus(1)
    object WRONG : OptionStatus(2)
}
