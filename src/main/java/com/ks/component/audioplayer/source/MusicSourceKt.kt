/*
 * Load states of a music source; whenReady stops waiting at 3 or 4.
 */
package com.ks.component.audioplayer.source

 const val STATE_CREATED = 1
const val STATE_INITIALIZING = 2

const val STATE_INITIALIZED = 3

const val STATE_ERROR = 4
