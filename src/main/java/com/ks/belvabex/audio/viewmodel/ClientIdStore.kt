/*
 * Shared values: a clientId from startup time in milliseconds, and the poll delay.
 */
package com.ks.belvabex.audio.viewmodel

var clientId: String = System.currentTimeMillis().toString()

const val POSITION_CHECK_DELAY = 100L
