/*
 * Flags that tell whether each feature module runs as a standalone debug app; every flag returns
 * false.
 */
package com.ks.belvabex.base.ktx

fun isHomeModuleDebugAlone() = false

fun isProductModuleDebugAlone() = false

fun isCourseModuleDebugAlone() = false
fun isPictureSelectModuleDebugAlone() = false

fun isMineModuleDebugAlone() = false

fun isLoginModuleDebugAlone() = false
