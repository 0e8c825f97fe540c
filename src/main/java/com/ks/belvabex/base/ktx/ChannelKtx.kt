/*
 * Offers a value to a send channel without suspending, returning false instead of throwing.
 */
package com.ks.belvabex.base.ktx

import kotlinx.coroutines.channels.SendChannel
import java.util.concurrent.CancellationException

/**
 * @Path: com.ks.belvabex.base.ktx.ChannelKtx
 */
@Suppress("EXPERIMENTAL_API_USAGE")
fun <E> SendChannel<E>.safeOffer(value: E): Boolean {
    var hasProduced = false

    if (!isClosedForSend) {
        // trySend never suspends; a full buffer or a closed channel gives a failed result, which
        // becomes false.
        hasProduced = try {
            trySend(value).isSuccess
        } catch (e: CancellationException) {
            false
        }
    }
    return hasProduced
}
