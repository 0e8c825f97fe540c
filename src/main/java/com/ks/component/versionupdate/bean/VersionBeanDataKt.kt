package com.ks.component.versionupdate.bean

/**
 * 选择更新
 */
const val OptionalUpdate = 1

/**
 * 强制更新
 */
const val ForceUpdate = 2

/**
 * 背景静默更新
 */
const val BackgroundUpdate = 3
