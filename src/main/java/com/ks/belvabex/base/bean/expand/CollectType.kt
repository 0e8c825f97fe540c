/*
 * Defines a closed set of three singleton kinds, so a when over them needs no else branch.
 */
package com.ks.belvabex.base.bean.expand

/**
 * 合辑类型
 */


sealed class CollectType {
    object Video : CollectType()
    object Audio : CollectType()
    object Mix : CollectType()
}
