package com.ks.component.audioplayer.source

/**
 * Indicated the state of what this [MusicSource] is currently doing.
 */
@Retention(AnnotationRetention.SOURCE)
annotation class State
