/*
 * Exposes the player's events as LiveData for observers. After the superclass sets up its
 * listeners, each subscription forwards events of its kind into the matching field.
 */
package com.ks.component.videoplayer.view

import androidx.lifecycle.MutableLiveData
import android.content.Context
import app.event.DataEvent
import app.event.PlayEvent
import app.event.PlayerEvent
import app.event.TouchEvent

/**
 * 该类主要提供LiveData的机制，便于在Activity里使用
 * 目前提供了四个LiveData，分别是[playerEventData], [errorEventData], [bufferEventData], [inputMotionEventData]
 * @param context Context
 */
open class LifecycleSuperPlayer @JvmOverloads constructor(context: Context) : KsSuperPlayer(context.applicationContext) {
    val playerEventData = MutableLiveData<PlayerEvent>()
    val errorEventData = MutableLiveData<DataEvent>()
    val bufferEventData = MutableLiveData<PlayEvent>()
    val inputMotionEventData = MutableLiveData<TouchEvent>()
    override fun initEventListeners() {
        super.initEventListeners()
        mEventSubscriber.subscribePlayerEvent {
            // postValue may be called from any thread, but rapid posts can coalesce so observers
            // see only the latest.
            playerEventData.postValue(it)
        }
        mEventSubscriber.subscribeErrorEvent {
            errorEventData.postValue(it)
        }
        mEventSubscriber.subscribeBufferEvent {
            bufferEventData.postValue(it)
        }
        mEventSubscriber.subscribeInputMotionEvent {
            // setValue must run on the main thread and delivers each touch event at once, without
            // coalescing.
            inputMotionEventData.value = it
        }
    }
}
