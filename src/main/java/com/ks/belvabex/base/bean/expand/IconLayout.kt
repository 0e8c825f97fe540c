/*
 * Holds an optional IconInfo list with its layout id and code flag.
 */
package com.ks.belvabex.base.bean.expand

data class IconLayout(
    val codeFlag: String?,

    val iconLayoutId: String?,

    val iconList: List<IconInfo>?
)
