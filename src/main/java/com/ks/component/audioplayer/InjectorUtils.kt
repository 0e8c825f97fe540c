package com.ks.component.audioplayer

import android.content.ComponentName
import android.content.Context
import com.ks.component.audioplayer.source.MusicSource
import player.PlayerController2

/**
 * Holds the app-wide audio pieces: the one player, the connection to KsMusicService and the
 * music source the service lists and plays.
 */
object InjectorUtils {

    private val player: PlayerController2 by lazy(InjectorSupplier() as () -> PlayerController2)

    private var connection: MediaSessionConnection? = null

    private var source: MusicSource? = null

    /** Builds the player; used once, by the lazy player above. */
    @JvmStatic
    fun createPlayer(): PlayerController2 = PlayerController2()

    fun providePlayer(): PlayerController2 = player

    @Synchronized
    fun provideMusicServiceConnection(context: Context): MediaSessionConnection =
        connection ?: KsMediaSessionConnection(context, ComponentName(context, KsMusicService::class.java))
            .also { connection = it }

    fun registerMusicSource(musicSource: MusicSource) {
        source = musicSource
    }

    fun getMusicSource(): MusicSource? = source

    val musicSource: MusicSource?
        @JvmName("musicSourceOrNull") get() = source
}
