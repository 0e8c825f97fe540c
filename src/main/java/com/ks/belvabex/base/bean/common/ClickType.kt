/*
 * Sealed with two singleton cases, so a when expression over ClickType needs no else branch.
 */
package com.ks.belvabex.base.bean.common

sealed class ClickType {
    object BTN : ClickType()
    object ITEM : ClickType()
}
